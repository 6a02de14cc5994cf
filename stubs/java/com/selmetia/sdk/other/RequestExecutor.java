// Stand-in for the ad SDK class com.selmetia.sdk.other.RequestExecutor (ad services are not rebuilt here).
package com.selmetia.sdk.other;

/**
 * Stand-in for the ad SDK's request sender. The ad server is not rebuilt, so every request ends in a
 * network error, which lets the callers keep their events for later.
 */
public class RequestExecutor {

	private NetworkTask task;

	public void setTask(NetworkTask<?> task) {
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	public void execute() {
		task.onError(null, Response.fromResult(ResultCode.NET_ERROR), ResultCode.NET_ERROR);
	}
}
