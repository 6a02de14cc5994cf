package com.selmetia.sdk.other;

import android.content.Context;

/**
 * Base callbacks for connectivity and configuration changes; both do nothing by default.
 */
public abstract class NetworkListener {
	public void onConnectivityChanged(Context context, boolean connected) {

	}

	public void onConfigChanged(Context context) {

	}
}
