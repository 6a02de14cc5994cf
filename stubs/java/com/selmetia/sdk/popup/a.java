// Stand-in for the ad SDK class com.selmetia.sdk.popup.a (ad services are not rebuilt here).
package com.selmetia.sdk.popup;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen (popup) ads: init and destroy are accepted; preparing or showing
 * an ad always fails with "no ad".
 */
public final class a {

	public static void a(String id) {
	}

	public static void a(Activity activity) {
	}

	public static void b(Activity activity) {
	}

	public static void a(c<Void> callback) {
		callback.a(com.selmetia.sdk.custom.a.NO_AD, "no ad");
	}

	public static void a(Context context, c<Void> callback) {
		a(callback);
	}
}
