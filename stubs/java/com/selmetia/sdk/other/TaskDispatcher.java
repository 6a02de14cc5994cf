// Stand-in for the ad SDK class com.selmetia.sdk.other.TaskDispatcher (ad services are not rebuilt here).
package com.selmetia.sdk.other;

/**
 * Stand-in for the ad SDK's task dispatcher: each task runs on a thread of its own.
 */
public final class TaskDispatcher {

	private static final TaskDispatcher INSTANCE = new TaskDispatcher();

	public static TaskDispatcher getInstance() {
		return INSTANCE;
	}

	public void execute(String name, final BackgroundTask task) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				task.execute();
			}
		}, name).start();
	}
}
