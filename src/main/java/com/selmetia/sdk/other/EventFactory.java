/*
 * Builds ReportEvent objects for app lifecycle and ad interaction events, each tagged with an
 * AppEventType code. Every factory except launchDurationEvent reads the ad token and billing mode
 * from a SelmetiaCustomDetail. That detail's adBillingMode must therefore be set, because it is
 * unboxed with intValue(). Only some events add package, app or task fields.
 */
package com.selmetia.sdk.other;

import com.selmetia.sdk.custom.SelmetiaCustomDetail;

/**
 * Contains factory methods helps to create different kinds of events.
 */
public class EventFactory {
	static ReportEvent launchDurationEvent(int duration){
		ReportEvent event = new ReportEvent(Integer.valueOf(AppEventType.APP_LAUNCH_DURATION.code));
		event.setBillingMode(0);
		// Negative durations are clamped, so -5 becomes 0, while 0 and positive values pass
		// through unchanged. This event has no ad token and uses billing mode 0.
		duration = duration <= 0? 0 : duration;
		event.put("duration",Integer.valueOf(duration));
		return event;
	}
	
	static ReportEvent activatedEvent(SelmetiaCustomDetail detail){
		// Activation events carry the package name and task id but not the app id, unlike
		// installedEvent below.
		ReportEvent event = new ReportEvent(Integer.valueOf(AppEventType.APP_ACTIVATED.code),detail.adToken);
		event.setBillingMode(detail.adBillingMode.intValue());
		
		event.put("app_package_name", detail.appPackageName);					
		event.put("task_id", detail.taskId);
		return event;
	}
	
	static ReportEvent installedEvent(SelmetiaCustomDetail detail){
		ReportEvent event = new ReportEvent(Integer.valueOf(AppEventType.APP_INSTALLED.code),detail.adToken);
		event.setBillingMode(detail.adBillingMode.intValue());
		event.put("app_id",detail.appId);
		event.put("app_package_name",detail.appPackageName);					
		return event;
	}
	
	/**
	 * Download start, install open, ad fetched, ad resource downloaded and ad click events carry
	 * only the type code, token and billing mode.
	 */
	static ReportEvent downloadStartEvent(SelmetiaCustomDetail detail){
		ReportEvent event = new ReportEvent(Integer.valueOf(AppEventType.APP_DOWNLOAD_START.code),detail.adToken);
		event.setBillingMode(detail.adBillingMode.intValue());
		return event;
	}
	
	static ReportEvent downloadCompletedEvent(SelmetiaCustomDetail detail){
		ReportEvent event = new ReportEvent(Integer.valueOf(AppEventType.APP_DOWNLOAD_COMPLETED.code),detail.adToken);
		event.setBillingMode(detail.adBillingMode.intValue());
		event.put("app_package_name", detail.appPackageName);		
		return event;
	}
	
	static ReportEvent installOpenEvent(SelmetiaCustomDetail detail){
		ReportEvent event = new ReportEvent(Integer.valueOf(AppEventType.APP_INSTALL_OPEN.code),detail.adToken);
		event.setBillingMode(detail.adBillingMode.intValue());
		return event;
	}
	
	/**
	 * These three ad factories are public, while the app event factories are package-private.
	 */
	public static ReportEvent adFetchedEvent(SelmetiaCustomDetail detail){
		ReportEvent event = new ReportEvent(Integer.valueOf(AppEventType.AD_FETCHED.code),detail.adToken);
		event.setBillingMode(detail.adBillingMode.intValue());
		return event;
	}
	
	public static ReportEvent adResDownloadedEvent(SelmetiaCustomDetail detail){
		ReportEvent event = new ReportEvent(Integer.valueOf(AppEventType.AD_RES_DOWNLOADED.code),detail.adToken);
		event.setBillingMode(detail.adBillingMode.intValue());
		return event;
	}
	
	public static ReportEvent adClickEvent(SelmetiaCustomDetail detail){
		ReportEvent event = new ReportEvent(Integer.valueOf(AppEventType.AD_CLICK.code),detail.adToken);
		event.setBillingMode(detail.adBillingMode.intValue());
		return event;
	}
}
