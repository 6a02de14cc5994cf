// Stand-in for the ad SDK class com.selmetia.sdk.other.BackgroundTask (ad services are not rebuilt here).
package com.selmetia.sdk.other;

/**
 * Stand-in for the ad SDK's background work unit; execute is the work.
 */
public abstract class BackgroundTask {

	public abstract Object execute(Object... params);
}
