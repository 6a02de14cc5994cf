// Stand-in for the ad SDK class com.selmetia.sdk.other.ResultCode (ad services are not rebuilt here).
package com.selmetia.sdk.other;

/**
 * Stand-in for the ad SDK's result codes.
 */
public enum ResultCode {
	SUCCESS(0), NET_ERROR(1), DATA_ERROR(2), DATA_DECRYPT_FAILURE(3);

	public final int code;

	ResultCode(int code) {
		this.code = code;
	}

	public static ResultCode fromCode(int code) {
		for (ResultCode r : values()) {
			if (r.code == code) {
				return r;
			}
		}
		return DATA_ERROR;
	}
}
