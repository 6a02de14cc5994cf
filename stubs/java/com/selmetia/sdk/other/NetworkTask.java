// Stand-in for the ad SDK class com.selmetia.sdk.other.NetworkTask (ad services are not rebuilt here).
package com.selmetia.sdk.other;

/**
 * Stand-in for the ad SDK's network task: builds a packet, then hears of success or failure.
 */
public abstract class NetworkTask<T extends RequestParams> {

	public void buildRequest(Packet packet) {
	}

	public void onError(T request, Response response, ResultCode code) {
	}

	public abstract void onSuccess(T request, Response response, Object data);
}
