// Stand-in for the ad SDK class com.selmetia.sdk.offerwall.core.StateManager (ad services are not rebuilt here).
package com.selmetia.sdk.offerwall.core;

import android.content.Context;

/**
 * Stand-in for the ad SDK's offer-wall state: the wall is never opened here, so its state stays 0 (idle).
 */
public final class StateManager {

	private static final StateManager INSTANCE = new StateManager();

	public static StateManager getInstance() {
		return INSTANCE;
	}

	public int getState() {
		return 0;
	}

	public void refresh(Context context) {
	}
}
