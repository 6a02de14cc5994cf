// Stand-in for the ad SDK class com.selmetia.sdk.other.AppEventType (ad services are not rebuilt here).
package com.selmetia.sdk.other;

/**
 * Stand-in for the ad SDK's event types, each with its numeric code.
 */
public enum AppEventType {
	APP_LAUNCH_DURATION(1), APP_ACTIVATED(2), APP_INSTALLED(3), APP_DOWNLOAD_START(4), APP_DOWNLOAD_COMPLETED(5),
	APP_INSTALL_OPEN(6), AD_FETCHED(7), AD_RES_DOWNLOADED(8), AD_CLICK(9);

	public final int code;

	AppEventType(int code) {
		this.code = code;
	}
}
