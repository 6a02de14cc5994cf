/*
 * Owns one NetworkReceiver and the list of NetworkListener objects that receiver notifies.
 * register attaches the receiver to the application context for connectivity and configuration
 * change broadcasts. unregister detaches it and drops every listener.
 */
package com.selmetia.sdk.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;

public class NetworkMonitor {
	private BroadcastReceiver receiver;
	ArrayList<NetworkListener> listeners = new ArrayList<NetworkListener>();

	private static NetworkMonitor instance;

	public NetworkMonitor() {
		super();
		receiver = new NetworkReceiver(this);
	}

	public static NetworkMonitor getInstance() {
		if (instance == null) {
			instance = new NetworkMonitor();
		}
		return instance;
	}

	public void register(Context context) {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			filter.addAction("android.intent.action.CONFIGURATION_CHANGED");
			context.getApplicationContext().registerReceiver(receiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addListener(NetworkListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unregister(Context context) {
		try {
			context.getApplicationContext().unregisterReceiver(receiver);
			// Listeners are cleared only if unregistering succeeds; if it throws, for example when
			// the receiver was never registered, the list is kept.
			listeners.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
