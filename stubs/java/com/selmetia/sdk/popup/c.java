// Stand-in for the ad SDK class com.selmetia.sdk.popup.c (ad services are not rebuilt here).
package com.selmetia.sdk.popup;

/**
 * Stand-in for the ad SDK's full-screen ad callback: a(int, String) failure, a(T) success.
 */
public interface c<T> {

	void a(int code, String msg);

	void a(T result);
}
