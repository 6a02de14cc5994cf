/*
 * Drives the auto-fling loop: each message advances the pager one page, then schedules the next
 * message.
 */
package cn.zalvovo.joker.banner;

import android.os.Handler;
import android.os.Message;

class FlingHandler extends Handler {

	FlingHandler(AutoFlingPager pager) {
		this.pager = pager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		pager.flingNext();
		pager.startAutoFling();
	}

	final AutoFlingPager pager;
}
