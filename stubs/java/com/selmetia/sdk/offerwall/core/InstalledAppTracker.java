// Stand-in for the ad SDK class com.selmetia.sdk.offerwall.core.InstalledAppTracker (ad services are not rebuilt here).
package com.selmetia.sdk.offerwall.core;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK's record of installed offer apps: a set of package names in memory.
 */
public final class InstalledAppTracker {

	private static final InstalledAppTracker INSTANCE = new InstalledAppTracker();

	private final Set<String> packages = new HashSet<String>();

	public static InstalledAppTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void track(String packageName) {
		packages.add(packageName);
	}

	public synchronized void untrack(String packageName) {
		packages.remove(packageName);
	}
}
