/*
 * Connects the waterfall list's pull-to-refresh and load-more to
 * OtherUserCenterFragment.loadShows, with isRefresh true and false respectively and the list's own
 * context.
 */
package cn.zalvovo.joker.ui.user;

import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.aurora.library.views.waterfall.PLA.view.XListViewListener;

/**
 * Refresh and load-more listener for the waterfall list
 */
class OtherUserWaterfallListener implements XListViewListener {

	final OtherUserCenterFragment fragment;

	OtherUserWaterfallListener(OtherUserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PlaWaterfallListView listView) {
		// With true, loadShows queries from offset 0 and the callback replaces the listed shows
		// instead of appending.
		fragment.loadShows(listView.getContext(), true);
	}

	@Override
	public void onLoadMore(PlaWaterfallListView listView) {
		fragment.loadShows(listView.getContext(), false);
	}

}
