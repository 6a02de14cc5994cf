// Stand-in for the ad SDK class com.selmetia.sdk.other.ApkCleaner (ad services are not rebuilt here).
package com.selmetia.sdk.other;

import android.content.Context;

/**
 * Stand-in for the ad SDK's apk cleaner: the stand-in downloads no apks, so there is none to remove.
 */
public final class ApkCleaner {

	public static void clean(Context context, String packageName) {
	}
}
