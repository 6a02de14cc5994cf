// Stand-in for the ad SDK class com.selmetia.sdk.offerwall.core.PackageEventHandler (ad services are not rebuilt here).
package com.selmetia.sdk.offerwall.core;

import android.content.Context;

/**
 * Stand-in for the ad SDK's package event handler: with no offers served there is nothing to credit.
 */
public final class PackageEventHandler {

	private static final PackageEventHandler INSTANCE = new PackageEventHandler();

	public static PackageEventHandler getInstance() {
		return INSTANCE;
	}

	public void onPackageAdded(Context context, String packageName) {
	}

	public void onPackageReplaced(Context context, String packageName) {
	}

	public void onPackageRemoved(String packageName) {
	}
}
