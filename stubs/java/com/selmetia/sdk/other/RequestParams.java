// Stand-in for the ad SDK class com.selmetia.sdk.other.RequestParams (ad services are not rebuilt here).
package com.selmetia.sdk.other;

/**
 * Stand-in for the ad SDK's request body base: whether the common device values are added and whether
 * the body may be compressed.
 */
public class RequestParams {

	public boolean hasCommonParams = true;
	public boolean compressible = true;
	public String deviceId;

	public void addCommonParams() {
		deviceId = AppContext.getInstance().getDeviceId();
	}
}
