/*
 * Broadcast receiver created by NetworkMonitor that forwards connectivity changes, as connected or
 * not, and configuration changes to the monitor's listeners.
 */
package com.selmetia.sdk.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * Listens in for network environment and configuration changed.
 */
class NetworkReceiver extends BroadcastReceiver {
	final NetworkMonitor monitor;

	NetworkReceiver(NetworkMonitor monitor) {
		this.monitor = monitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				return;
			}
			// inspect further
			NetworkInfo netInfo = (NetworkInfo) bundle.get("networkInfo");
			// Intents without extras or without a networkInfo extra are ignored, so listeners hear
			// nothing for them.
			if (netInfo == null) {
				return;
			}

			// Only isConnected() is checked, so a network that is still connecting counts as
			// unavailable.
			if (netInfo.isConnected()) {
				// network available
				for (NetworkListener listener : monitor.listeners) {
					listener.onConnectivityChanged(context, true);
				}

			} else {
				// network unavailable
				for (NetworkListener listener : monitor.listeners) {
					listener.onConnectivityChanged(context, false);
				}
			}
		} else if ("android.intent.action.CONFIGURATION_CHANGED".equals(action)) {
			for (NetworkListener listener : monitor.listeners) {
				listener.onConfigChanged(context);
			}
		}
	}

}
