/*
 * Background task that moves the queue's saved events into one new report batch, clearing and
 * persisting the empty saved list under the queue lock. If that batch fails, EventReportTask
 * merges it back into the saved list.
 */
package com.selmetia.sdk.other;

import java.util.ArrayList;
import java.util.List;

/**
 * Resume failed event report
 */
class ResumeTask extends BackgroundTask {
	final EventQueue queue;
	
	ResumeTask(EventQueue queue){
		this.queue = queue;
	}
	
	@Override
	public Object execute(Object... params) {
		synchronized (queue) {
			List<ReportEvent> toResend = new ArrayList<ReportEvent>(queue.savedEvents);
			queue.savedEvents.clear();
			queue.persistSaved();
			if (toResend.size() > 0) {
				RequestExecutor task = new RequestExecutor();
				task.setTask(new EventReportTask(queue,toResend));
				task.execute();
			}
		}		
		return null;
	}

}
