// Stand-in for the ad SDK class com.selmetia.sdk.custom.b (ad services are not rebuilt here).
package com.selmetia.sdk.custom;

/**
 * Stand-in for the ad SDK's result callback: a(int, String) failure, a(T) success, a() finish.
 */
public abstract class b<T> {

	public abstract void a(int code, String msg);

	public abstract void a(T data);

	public abstract void a();
}
