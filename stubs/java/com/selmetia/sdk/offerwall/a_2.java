// Stand-in for the ad SDK class com.selmetia.sdk.offerwall.a_2 (ad services are not rebuilt here).
package com.selmetia.sdk.offerwall;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's offer wall: init and destroy are accepted; opening the wall fails with "no ad".
 */
public final class a_2 {

	public static void a(String id) {
	}

	public static void a(Activity activity) {
	}

	public static void b(Activity activity) {
	}

	public static void a(Activity activity, b<Void> callback) {
		callback.a(com.selmetia.sdk.custom.a.NO_AD, "no ad");
	}
}
