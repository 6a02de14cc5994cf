// Stand-in for the ad SDK class com.selmetia.sdk.other.ReportEvent (ad services are not rebuilt here).
package com.selmetia.sdk.other;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's report event: a type, the ad token, the billing mode and named values.
 * Events with the same type, token and values are equal, so queues can drop duplicates.
 */
public class ReportEvent {

	final Integer type;
	final String adToken;
	int billingMode;
	final Map<String, Object> values = new HashMap<String, Object>();

	public ReportEvent(Integer type) {
		this(type, null);
	}

	public ReportEvent(Integer type, String adToken) {
		this.type = type;
		this.adToken = adToken;
	}

	public void setBillingMode(int billingMode) {
		this.billingMode = billingMode;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	/** Events about the app itself (no ad token) are the SDK's own and are sent at once. */
	public boolean isInner() {
		return adToken == null;
	}

	/** The stand-in has no ad server to send the event to. */
	public void dispatch() {
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ReportEvent)) {
			return false;
		}
		ReportEvent e = (ReportEvent) o;
		return String.valueOf(type).equals(String.valueOf(e.type)) && String.valueOf(adToken).equals(String.valueOf(e.adToken))
				&& values.equals(e.values);
	}

	@Override
	public int hashCode() {
		return String.valueOf(type).hashCode() * 31 + values.hashCode();
	}
}
