/*
 * Singleton network task that sends the device details collected by DeviceInfo inside a
 * ConfigRequest. Its RequestScheduler is bound to it in the constructor and started by
 * reschedule(). Errors go to the base task, and successful responses are ignored.
 */
package com.selmetia.sdk.other;

/**
 * Sends device information to the server on schedule.
 */
public class ConfigSync extends NetworkTask<ConfigRequest> {

	private static ConfigSync instance;
	private RequestScheduler scheduler;

	private ConfigSync() {
		super();
		scheduler = new RequestScheduler();
		scheduler.setTask(this);
	}

	public static ConfigSync getInstance() {
		if (instance == null) {
			instance = new ConfigSync();
		}
		return instance;
	}

	@Override
	public void buildRequest(Packet packet) {
		super.buildRequest(packet);
		ConfigRequest request = new ConfigRequest();
		request.deviceInfo = DeviceInfo.getInstance().collect(
				AppContext.getInstance().getContext());
		packet.applyParams(request);
	}

	@Override
	public void onError(ConfigRequest request, Response response,
			ResultCode code) {
		super.onError(request, response, code);
	}

	@Override
	public void onSuccess(ConfigRequest request, Response response,
			Object data) {

	}

	public void reschedule() {
		// Only starts the scheduler; RequestScheduler decides what runs and when.
		scheduler.start();
	}
}
