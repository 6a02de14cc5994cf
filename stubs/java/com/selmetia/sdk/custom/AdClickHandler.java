// Stand-in for the ad SDK class com.selmetia.sdk.custom.AdClickHandler (ad services are not rebuilt here).
package com.selmetia.sdk.custom;

import android.content.Context;

/**
 * Stand-in for the ad SDK's click handler: with no ads served there is nothing to open, so a click does nothing.
 */
public final class AdClickHandler {

	public static void handleClick(Context context, SelmetiaCustomDetail detail) {
		a.a(context, detail);
	}
}
