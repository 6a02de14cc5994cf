/*
 * Connects the list's pull gestures to TopicFragment.loadTopics. Pulling down reloads from offset
 * 0 and pulling up appends the next page, using the list view's context.
 */
package cn.zalvovo.joker.ui.detail;

import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.aurora.library.views.waterfall.PLA.view.XListViewListener;

class TopicRefreshListener implements XListViewListener {
    final TopicFragment fragment;

    TopicRefreshListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * TopicFragment.refresh also calls this directly.
     */
    @Override
    public void onRefresh(PlaWaterfallListView view) {
        // refresh
        fragment.loadTopics(view.getContext(), true);
    }

    @Override
    public void onLoadMore(PlaWaterfallListView view) {
        // load more
        fragment.loadTopics(view.getContext(), false);
    }
}
