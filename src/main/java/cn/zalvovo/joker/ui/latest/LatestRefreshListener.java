/*
 * Connects the latest list's gestures to loading. Pull-down reloads from the start, and reaching
 * the bottom fetches the next page. Both use the list view's own context.
 */
package cn.zalvovo.joker.ui.latest;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

class LatestRefreshListener implements XListViewListener {
    final LatestJokesFragment fragment;

    LatestRefreshListener(LatestJokesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(XListView xListView) {
        fragment.loadJokes(xListView.getContext(), true);
    }

    @Override
    public void onLoadMore(XListView xListView) {
        fragment.loadJokes(xListView.getContext(), false);
    }
}
