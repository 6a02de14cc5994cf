/*
 * Maps the list's pull-to-refresh to loadHistory with isRefresh true and its load-more to
 * loadHistory with isRefresh false, each using the list's own context.
 * BrowseHistoryFragment.refresh reuses onRefresh.
 */
package cn.zalvovo.joker.ui.user;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

class HistoryListViewListener implements XListViewListener {

	final BrowseHistoryFragment fragment;

	HistoryListViewListener(BrowseHistoryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(XListView listView) {
		fragment.loadHistory(listView.getContext(), true);
	}

	@Override
	public void onLoadMore(XListView listView) {
		fragment.loadHistory(listView.getContext(), false);
	}

}
