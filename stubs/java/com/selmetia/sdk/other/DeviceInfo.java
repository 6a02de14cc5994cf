// Stand-in for the ad SDK class com.selmetia.sdk.other.DeviceInfo (ad services are not rebuilt here).
package com.selmetia.sdk.other;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's device description: model, maker and system version.
 */
public final class DeviceInfo {

	private static final DeviceInfo INSTANCE = new DeviceInfo();

	public static DeviceInfo getInstance() {
		return INSTANCE;
	}

	public Map<String, String> collect(Context context) {
		Map<String, String> info = new HashMap<String, String>();
		info.put("model", Build.MODEL);
		info.put("manufacturer", Build.MANUFACTURER);
		info.put("os_version", Build.VERSION.RELEASE);
		return info;
	}
}
