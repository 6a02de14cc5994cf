// Stand-in for the ad SDK class com.selmetia.sdk.other.RequestScheduler (ad services are not rebuilt here).
package com.selmetia.sdk.other;

/**
 * Stand-in for the ad SDK's scheduler: start() sends the task's request once.
 */
public class RequestScheduler {

	private final RequestExecutor executor = new RequestExecutor();

	public void setTask(NetworkTask<?> task) {
		executor.setTask(task);
	}

	public void start() {
		executor.execute();
	}
}
