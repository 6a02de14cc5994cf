/*
 * Singleton that collects report events, sends them in batches and keeps failed ones on disk for a
 * later retry. addEvent puts an event in the pending list and flushes at once for inner events or
 * when the network is connected. flushPending hands a copy to an EventReportTask; that task's
 * failures come back through mergeSaved into savedEvents, which is persisted under a fixed key.
 * loadSaved reads that list back and, if it is non-empty, schedules a ResumeTask to resend it.
 */
package com.selmetia.sdk.other;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Event report action queue
 */
public class EventQueue {
	private Vector<ReportEvent> pendingEvents = new Vector<ReportEvent>();
	List<ReportEvent> savedEvents = new ArrayList<ReportEvent>();
	List<ReportEventListener> listeners = Collections
			.synchronizedList(new ArrayList<ReportEventListener>());
	private PersistentStore store = new PersistentStore();

	private static EventQueue instance;

	private EventQueue() {
		super();
	}

	public static synchronized EventQueue getInstance() {
		if (instance == null) {
			instance = new EventQueue();
		}
		return instance;
	}

	void mergeSaved(List<ReportEvent> failedEvents) {
		synchronized (this) {
			// avoid duplications
			for (int i = failedEvents.size() - 1; i >= 0; i--) {
				// Duplicates are detected with contains, so equality depends on
				// ReportEvent.equals, and an event already saved is kept only once.
				ReportEvent event = failedEvents.get(i);
				if (!savedEvents.contains(event)) {
					savedEvents.add(event);
				}
			}
			persistSaved();
		}
	}

	private synchronized void resumeReport() {
		TaskDispatcher.getInstance().execute("resumeReportEvents",new ResumeTask(this));
	}

	final synchronized void persistSaved() {
		store.save(AppContext.getInstance().getContext(),
				"com.selmetia.sdk.custom.r", savedEvents);
	}

	public void addListener(ReportEventListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void addEvent(ReportEvent event) {
		pendingEvents.add(event);
		// try to send inner event quickly
		if (event.isInner() || NetworkChecker.isConnected(AppContext.getInstance().getContext())) {
			flushPending();
		}

		// Listeners are told after the flush decision, so onEventAdded runs whether or not the
		// event was sent.
		synchronized (listeners) {
			for (ReportEventListener listener : listeners) {
				listener.onEventAdded(event);
			}
		}

	}

	public synchronized void flushPending() {
		if (pendingEvents.size() > 0) {
			RequestExecutor task = new RequestExecutor();
			synchronized (pendingEvents) {
				// Copying and clearing under the pendingEvents lock means an event added
				// concurrently cannot be cleared without also being copied.
				task.setTask(new EventReportTask(this,new ArrayList<ReportEvent>(pendingEvents)));
				pendingEvents.clear();
			}
			task.execute();
		}
	}

	public void removeListener(ReportEventListener listener) {
		listeners.remove(listener);
	}

	synchronized void loadSaved() {
		savedEvents = store.load(AppContext.getInstance().getContext(),
				"com.selmetia.sdk.custom.r", ReportEvent.class);
		if (savedEvents.size() > 0) {
			resumeReport();
		}
	}

	void dispatchPending() {
		// dispatch pending events
		for (ReportEvent event : pendingEvents) {
			event.dispatch();
		}
	}
}
