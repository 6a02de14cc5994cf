// Stand-in for the ad SDK class com.selmetia.sdk.other.ConfigRequest (ad services are not rebuilt here).
package com.selmetia.sdk.other;

import java.util.Map;

/**
 * Stand-in for the ad SDK's configuration request body.
 */
public class ConfigRequest extends RequestParams {

	public Map<String, String> deviceInfo;
}
