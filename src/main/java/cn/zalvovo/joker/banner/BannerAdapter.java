package cn.zalvovo.joker.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public abstract class BannerAdapter<T> extends PagerAdapter {
	protected List<T> items;

	// Number of backing items, independent of the pager's page count
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	public abstract String getTitle(int position);

	private List<View> views = new LinkedList<View>();
}
