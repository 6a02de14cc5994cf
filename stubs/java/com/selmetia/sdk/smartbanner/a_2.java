// Stand-in for the ad SDK class com.selmetia.sdk.smartbanner.a_2 (ad services are not rebuilt here).
package com.selmetia.sdk.smartbanner;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's smart banner: every call is accepted and no banner is shown.
 */
public final class a_2 {

	public static void a(String id) {
	}

	public static void a(Activity activity) {
	}

	public static void b(Activity activity) {
	}

	public static void a(Activity activity, int position) {
	}

	public static void c(Activity activity) {
	}
}
