// Stand-in for the ad SDK class com.selmetia.sdk.offerwall.core.NoticeManager (ad services are not rebuilt here).
package com.selmetia.sdk.offerwall.core;

import android.content.Context;

/**
 * Stand-in for the ad SDK's install notices: the stand-in posts none, so there is none to show or clear.
 */
public final class NoticeManager {

	private static final NoticeManager INSTANCE = new NoticeManager();

	public static NoticeManager getInstance() {
		return INSTANCE;
	}

	public void onAppInstalled(Context context, String packageName) {
	}

	public void clearNotice(Context context, String packageName) {
	}
}
