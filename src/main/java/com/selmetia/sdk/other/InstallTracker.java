/*
 * Singleton that remembers ad details for apps awaiting installation, persisting the list under a
 * fixed key after every change. When a tracked package is installed, its detail is dropped, an
 * installed event is queued, an activated event may follow depending on the config flag, and the
 * detail's file and notification are removed. Removing a tracked package just drops its detail.
 * restoreInstalls reloads the list and discards details whose app is already installed with the
 * same version name.
 */
package com.selmetia.sdk.other;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks installation status for a click
 */
public class InstallTracker {
	private List<SelmetiaCustomDetail> pendingInstalls = new ArrayList<SelmetiaCustomDetail>();
	private static InstallTracker instance;

	private InstallTracker() {
		super();
	}

	public static synchronized InstallTracker getInstance() {
		if (instance == null) {
			instance = new InstallTracker();
		}
		return instance;
	}

	private void removeDetail(SelmetiaCustomDetail item) {
		synchronized (this) {
			pendingInstalls.remove(item);
		}
		saveInstalls();
	}

	private synchronized void saveInstalls() {
		PersistentStore store = new PersistentStore();
		if (pendingInstalls != null) {
			store.save(AppContext.getInstance().getContext(), "com.selmetia.sdk.custom.key.ads.install",
					pendingInstalls);
		}
	}

	void addDetail(SelmetiaCustomDetail detail) {
		synchronized (this) {
			// add and dedup
			pendingInstalls.remove(detail);// first remove the detail if exists
			pendingInstalls.add(detail);
		}
		saveInstalls();
	}

	public void onPackageInstalled(String packageName) {
		SelmetiaCustomDetail detail = findByPackage(packageName);
		if (detail != null) {
			removeDetail(detail);
			EventQueue.getInstance().addEvent(EventFactory.installedEvent(detail));
			// The activated event is queued only when the config flag is 1 and ApkCleaner.clean
			// returns without throwing.
			if (AppContext.getInstance().getConfig().flag.intValue() == 1) {
				try {
					ApkCleaner.clean(AppContext.getInstance().getContext(),packageName);
					EventQueue.getInstance().addEvent(EventFactory.activatedEvent(detail));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// clean apk file and notice
			try {
				File file = new File(detail.filePath);
				file.delete();
				NotificationManager  nm = (NotificationManager) AppContext.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
				// Cancels the notification whose id is the hashCode of the tracked package name.
				nm.cancel(detail.appPackageName.hashCode());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	synchronized void restoreInstalls() {
		Context context = AppContext.getInstance().getContext();
		pendingInstalls = new PersistentStore().load(context, "com.selmetia.sdk.custom.key.ads.install", SelmetiaCustomDetail.class);
		int origLen = pendingInstalls.size();
		// drop details whose app is already installed in the same version
		for (int i = pendingInstalls.size() - 1; i >= 0; i--) {
			SelmetiaCustomDetail detail = pendingInstalls.get(i);
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(detail.appPackageName, PackageManager.GET_META_DATA);
				if (pInfo != null) {
					// A detail stays pending when the installed version name differs, for example
					// when 2.0 is tracked but 1.5 is installed.
					if (TextUtils.equals(detail.appVersion, pInfo.versionName)) {
						pendingInstalls.remove(i);
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				// not installed
			}
		}

		// Writes the list back only when something was dropped.
		if (origLen != pendingInstalls.size()) {
			saveInstalls();
		}
	}

	public void onPackageRemoved(String packageName) {
		SelmetiaCustomDetail detail = findByPackage(packageName);
		if (detail != null) {
			removeDetail(detail);
		}
	}

	public SelmetiaCustomDetail findByPackage(String packageName) {
		synchronized (this) {
			for (SelmetiaCustomDetail item : pendingInstalls) {
				if (TextUtils.equals(packageName, item.appPackageName)) {
					return item;
				}
			}
		}
		return null;
	}
}
