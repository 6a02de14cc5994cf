/*
 * A composite banner view that inflates a layout holding an AutoFlingPager, a GalleryIndicator and
 * a title TextView. It exposes these as package fields, which PageListener and AdapterObserver
 * update. Page selections move the indicator and title through PageListener, and adapter data
 * changes reset them through AdapterObserver. init must run first, because the public methods use
 * the views it looks up.
 */
package cn.zalvovo.joker.banner;

import android.content.Context;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zazaj.joke.yingshitaici.R;

public class Banner  extends LinearLayout {
	BannerAdapter<?> adapter;
	AutoFlingPager pager;
	GalleryIndicator indicator;
	TextView title;
	private RelativeLayout indicatorLayout;

	public Banner(Context context) {
		super(context);
		init(context);
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private OnPageChangeListener createPageListener() {
		return new PageListener(this);

	}
	
	private void init(Context context) {
		LayoutInflater.from(getContext()).inflate(R.layout.ad_banner, this, true);
		pager = (AutoFlingPager)findViewById(R.id.pager_adbanner);
		pager.setOnPageChangeListener(createPageListener());
		// Page switches take 1000 ms by default instead of FlingScroller's own 2000 ms, and
		// setDuration can change this later.
		pager.setDuration(1000);
		indicator = (GalleryIndicator)findViewById(R.id.indicator);
		title = (TextView) findViewById(R.id.tv_title);
		indicatorLayout = (RelativeLayout)findViewById(R.id.indicator_layout);
	}

	/**
	 * The observer refreshes the indicator and title only on later data changes. Call
	 * notifyDataSetChanged once after setting the adapter to show the first values. Auto-fling
	 * starts here.
	 */
	public void setAdapter(BannerAdapter<?> adapter) {
		this.adapter = adapter;
		pager.setAdapter(this.adapter);
		this.adapter.registerDataSetObserver(new AdapterObserver(this));
		pager.startAutoFling();
	}

	public void setDuration(int duration) {
		pager.setDuration(duration);
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The click listener is registered on the pager rather than on this layout.
		pager.setOnClickListener(listener);
	}

	public void setTitleVisibility(int visibility) {
		title.setVisibility(visibility);
		ViewGroup.LayoutParams params = indicator.getLayoutParams();
		if (visibility == View.VISIBLE) {
			// While the title is shown, the indicator takes a fixed 100dp, which is 200 px at
			// density 2. While the title is hidden, the indicator spans the full width.
			params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, title.getContext().getResources().getDisplayMetrics());
		} else {
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
	
}
