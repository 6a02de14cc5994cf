// Stand-in for the ad SDK class com.selmetia.sdk.other.NetworkChecker (ad services are not rebuilt here).
package com.selmetia.sdk.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the ad SDK's connectivity check.
 */
public final class NetworkChecker {

	public static boolean isConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
