/*
 * Network task that sends one fixed batch of events as an EventBatch and reports the outcome to
 * the queue's listeners. On error, the batch is merged back into the queue's saved events before
 * the listeners hear onEventsFailed.
 */
package com.selmetia.sdk.other;

import java.util.List;

/**
 * Report the pending events
 */
class EventReportTask extends NetworkTask<EventBatch> {
	final EventQueue queue;
	List<ReportEvent> events;
	
	public EventReportTask(EventQueue queue,List events){
		this.queue = queue;
		// The list is used as given; EventQueue and ResumeTask both pass a copy.
		this.events = events;
	}
	
	@Override
	public void buildRequest(Packet packet) {
		// create request data
		super.buildRequest(packet);		
		EventBatch eventsRequest = new EventBatch();
		eventsRequest.events = events;
		// apply data to packet
		packet.applyParams(eventsRequest);		
	}

	@Override
	public void onError(EventBatch request, Response response, ResultCode code) {
		super.onError(request, response, code);
		// merge send failed events (when error occured).
		queue.mergeSaved(events);
		for (ReportEventListener listener : queue.listeners) {
			listener.onEventsFailed(events);
		}
	}

	@Override
	public void onSuccess(EventBatch request, Response response, Object data) {
		for (ReportEventListener listener : queue.listeners) {
			listener.onEventsSent(events);
		}
	}
}
