// Stand-in for the ad SDK class com.selmetia.sdk.offerwall.b (ad services are not rebuilt here).
package com.selmetia.sdk.offerwall;

/**
 * Stand-in for the ad SDK's offer-wall callback: a(int, String) failure, a(T) success.
 */
public interface b<T> {

	void a(int code, String msg);

	void a(T result);
}
