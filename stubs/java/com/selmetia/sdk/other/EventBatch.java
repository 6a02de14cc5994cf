// Stand-in for the ad SDK class com.selmetia.sdk.other.EventBatch (ad services are not rebuilt here).
package com.selmetia.sdk.other;

import java.util.List;

/**
 * Stand-in for the ad SDK's event report body.
 */
public class EventBatch extends RequestParams {

	public List<ReportEvent> events;
}
