/*
 * Updates the banner's indicator and title on each page selection, and stops the pager's parent
 * from intercepting touches while the user scrolls.
 */
package cn.zalvovo.joker.banner;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageListener implements OnPageChangeListener {

	PageListener(Banner banner) {
		this.banner = banner;
	}

	@Override
	public void onPageSelected(int position) {
		if (banner.adapter != null) {
			// Maps the page to an item index: page 7 with 3 items gives item 1.
			position = position % banner.adapter.getItemCount();
			banner.indicator.setSelection(position);
			banner.title.setText(this.banner.adapter.getTitle(position));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		 // On API level 10 and below, the request is repeated on every scroll callback.
		 if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			 banner.pager.getParent().requestDisallowInterceptTouchEvent(true);
		 }
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			banner.pager.getParent().requestDisallowInterceptTouchEvent(true);
		}
	}
	
	final Banner banner;

}
