/*
 * Receives system package broadcasts and the SDK's own state-change and clear-notice broadcasts,
 * and routes each one to the offer wall singletons. For every intent, the StateManager is
 * refreshed first when its state is 1. Then, if a package name was extracted, added and replaced
 * packages go to PackageEventHandler and are tracked by InstalledAppTracker, while removed
 * packages go only to PackageEventHandler. The custom actions reach NoticeManager or
 * InstalledAppTracker, depending on which package sent them.
 */
package com.selmetia.sdk.offerwall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selmetia.sdk.offerwall.core.InstalledAppTracker;
import com.selmetia.sdk.offerwall.core.NoticeManager;
import com.selmetia.sdk.offerwall.core.PackageEventHandler;
import com.selmetia.sdk.offerwall.core.StateManager;

public class SelmetiaOfferWallStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		// The data string is expected to be "package:" plus a name; for example,
		// "package:com.example.app" gives "com.example.app". The custom actions must carry the
		// same form of data URI.
		String action = intent.getAction();
		// strips the "package:" prefix
		String packageName = intent.getDataString().substring(8);

		// refresh to update wall state
		if (StateManager.getInstance().getState() == 1) {
			StateManager.getInstance().refresh(context);
		}
		// The refresh above runs before this check, so it happens even when no package name
		// remains.
		if (!TextUtils.isEmpty(packageName)) {
			if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {

				PackageEventHandler.getInstance().onPackageAdded(context,
						packageName);
				InstalledAppTracker.getInstance().track(packageName);

			} else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {

				PackageEventHandler.getInstance().onPackageReplaced(context,
						packageName);
				InstalledAppTracker.getInstance().track(packageName);

			} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {

				// A removal is not untracked here; InstalledAppTracker.untrack runs only from the
				// remove.app state change below.
				PackageEventHandler.getInstance().onPackageRemoved(packageName);
			} else if ("com.selmetia.sdk.offerwall.action.STATE_CHANGE"
					.equals(action)) {
				String receiveActionType = intent
						.getStringExtra("com.selmetia.sdk.offerwall.extra.receive.action.type");
				String sender = intent
						.getStringExtra("com.selmetia.sdk.offerwall.extra.sender.packagename");
				if ("com.selmetia.sdk.offerwall.extra.install.app"
						.equals(receiveActionType)) {
					// Install notices fire only when this app sent the broadcast, whereas
					// remove.app below acts only on broadcasts from other packages.
					if (context.getPackageName().equals(sender)) {
						NoticeManager.getInstance().onAppInstalled(context,
								packageName);
					}
				} else if ("com.selmetia.sdk.offerwall.extra.remove.app"
						.equals(receiveActionType)) {
					if (!context.getPackageName().equals(sender)) {
						InstalledAppTracker.getInstance().untrack(packageName);
					}
				}

			} else if("com.selmetia.sdk.offerwall.action.CLEAR_NOTICE".equals(action)){
				NoticeManager.getInstance().clearNotice(context, packageName);
			}
		}
	}

}
