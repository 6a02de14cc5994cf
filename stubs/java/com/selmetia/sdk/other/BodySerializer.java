// Stand-in for the ad SDK class com.selmetia.sdk.other.BodySerializer (ad services are not rebuilt here).
package com.selmetia.sdk.other;

import com.google.gson.Gson;

/**
 * Stand-in for the ad SDK's body writer: the request as JSON.
 */
public final class BodySerializer {

	public static String serialize(RequestParams params) {
		return new Gson().toJson(params);
	}
}
