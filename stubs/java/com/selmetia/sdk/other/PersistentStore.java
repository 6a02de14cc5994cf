// Stand-in for the ad SDK class com.selmetia.sdk.other.PersistentStore (ad services are not rebuilt here).
package com.selmetia.sdk.other;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad SDK's list store: lists kept by key for the life of the process.
 */
public class PersistentStore {

	private static final Map<String, List<?>> LISTS = new HashMap<String, List<?>>();

	public void save(Context context, String key, List<?> list) {
		synchronized (LISTS) {
			LISTS.put(key, new ArrayList<Object>(list));
		}
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> load(Context context, String key, Class<T> type) {
		synchronized (LISTS) {
			List<?> list = LISTS.get(key);
			return list == null ? new ArrayList<T>() : new ArrayList<T>((List<T>) list);
		}
	}
}
