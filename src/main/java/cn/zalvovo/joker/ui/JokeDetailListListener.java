/*
 * Connects the comment list's pull gestures to JokeDetailFragment. Pull-to-refresh reloads
 * comments from offset 0, and load-more fetches the next page after the rows already shown.
 */
package cn.zalvovo.joker.ui;

import org.aurora.library.views.list.xlistview.XListView;

class JokeDetailListListener implements
		org.aurora.library.views.list.xlistview.XListViewListener {
	final JokeDetailFragment outerFragment;

	JokeDetailListListener(JokeDetailFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void onRefresh(XListView listView) {
		outerFragment.loadComments(listView.getContext(), true);
	}

	@Override
	public void onLoadMore(XListView listView) {
		outerFragment.loadComments(listView.getContext(), false);
	}
}
