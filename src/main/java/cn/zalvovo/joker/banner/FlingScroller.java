/*
 * A Scroller that ignores any duration the caller requests and always uses its own, which is 2000
 * ms until setDuration changes it.
 */
package cn.zalvovo.joker.banner;

import android.content.Context;
import android.widget.Scroller;

public class FlingScroller extends Scroller {
	/**
	 * In milliseconds. It applies to scrolls started after it is set.
	 */
	private int duration = 2000; 

	public FlingScroller(Context context) {
		super(context);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
	
}
