/*
 * On each adapter data change, resets the banner's dot count and shows the title of the pager's
 * current page.
 */
package cn.zalvovo.joker.banner;

import android.database.DataSetObserver;

class AdapterObserver extends DataSetObserver {

	AdapterObserver(Banner banner) {
		this.banner = banner;
	}

	@Override
	public void onChanged() {
		banner.indicator.setCount(banner.adapter.getItemCount());
		banner.title.setText(banner.adapter.getTitle(banner.pager.getCurrentItem()));
	}
	
	final Banner banner;
}
