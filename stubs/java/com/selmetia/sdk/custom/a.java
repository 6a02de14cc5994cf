// Stand-in for the ad SDK class com.selmetia.sdk.custom.a (ad services are not rebuilt here).
package com.selmetia.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selmetia.sdk.other.AppContext;

import java.util.List;

/**
 * Stand-in for the ad SDK's custom (feed) ad entry point. Ad services are not rebuilt: it accepts init,
 * resume and destroy, answers every ad request with "no ad" on the main thread, and ignores ad clicks.
 */
public final class a {

	/** The answer every request gets: no ad to show. */
	public static final int NO_AD = -1;

	public static void a(String appKey) {
	}

	public static void a(Context context) {
		AppContext.getInstance().init(context);
	}

	public static void b(Activity activity) {
	}

	public static void c(Activity activity) {
	}

	public static void a(Context context, int type, int count, final b<List<SelmetiaCustomDetail>> callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a(NO_AD, "no ad");
				callback.a();
			}
		});
	}

	public static void a(Context context, SelmetiaCustomDetail detail) {
	}
}
