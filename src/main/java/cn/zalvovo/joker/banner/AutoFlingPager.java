/*
 * A ViewPager that advances one page at a time on a timer, wrapping to the first page after the
 * last. startAutoFling posts one delayed message to a FlingHandler, which moves the page and calls
 * startAutoFling again, so the loop runs until stopAutoFling removes the pending message. Touches
 * pause and resume the loop, and setDuration installs a FlingScroller to fix how long each page
 * switch takes.
 */
package cn.zalvovo.joker.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

public class AutoFlingPager extends ViewPager {
	private Handler handler;
	private int interval = 4000;

	public AutoFlingPager(Context context) {
		super(context);
		reserved = 0;
	}

	public AutoFlingPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		reserved = 0;
	}

	void flingNext() {
		BannerAdapter<?> adapter = (BannerAdapter<?>) getAdapter();
		if (adapter.getItemCount() > 0) {
			int current = getCurrentItem();
			// Wraps around: with 3 items, page 2 goes to page 0.
			setCurrentItem((current + 1) % adapter.getItemCount());
		}
	}

	public void startAutoFling() {
		// Clearing first keeps at most one message pending, so repeated calls restart the interval
		// instead of stacking timers.
		stopAutoFling();
		if (handler == null) {
			handler = new FlingHandler(this);
		}
		Message message = handler.obtainMessage(0);
		handler.sendMessageDelayed(message, interval);
	}

	public void stopAutoFling() {
		if (handler != null) {
			handler.removeMessages(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Any touch other than lifting the finger pauses auto-fling. Lifting, or a cancel when a
		// parent takes the gesture, restarts the full interval.
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			startAutoFling();
		} else {
			stopAutoFling();
		}
		return super.onTouchEvent(ev);
	}

	public void setAutoFlingTime(int interval) {
		this.interval = interval;
	}
	
	public void setDuration(int duration) {
		try {
			// Replace ViewPager's internal scroller to control the page switch duration
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			FlingScroller scroller = new FlingScroller(getContext());
			scroller.setDuration(duration);
			field.set(this, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	private final int reserved;
}
