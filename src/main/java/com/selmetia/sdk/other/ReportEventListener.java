/*
 * Callbacks for events added to the queue and for batches that were sent or failed.
 */
package com.selmetia.sdk.other;

import java.util.List;

/**
 * Listener for event report lifecycle.
 */
public interface ReportEventListener {
	public void onEventAdded(ReportEvent event);
	public void onEventsSent(List<ReportEvent> events);
	public void onEventsFailed(List<ReportEvent> events);
}
