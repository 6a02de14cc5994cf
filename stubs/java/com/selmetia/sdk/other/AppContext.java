// Stand-in for the ad SDK class com.selmetia.sdk.other.AppContext (ad services are not rebuilt here).
package com.selmetia.sdk.other;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the ad SDK's global state: the application context the SDK was started with, the device
 * id and the SDK configuration (flag 0: installed apks are not cleaned).
 */
public final class AppContext {

	private static final AppContext INSTANCE = new AppContext();

	/** Stand-in for the SDK configuration the ad server would send. */
	public static final class Config {
		public Integer flag = 0;
	}

	private Context context;
	private final Config config = new Config();

	public static AppContext getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}

	public String getDeviceId() {
		String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public Config getConfig() {
		return config;
	}
}
