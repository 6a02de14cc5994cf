/*
 * Connects the list's pull gestures to MyArticleFragment.loadArticles. Pulling down reloads from
 * offset 0 and pulling up appends the next page, using the list view's context.
 */
package cn.zalvovo.joker.ui.detail;

import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.aurora.library.views.waterfall.PLA.view.XListViewListener;

class MyArticleRefreshListener implements XListViewListener {
    final MyArticleFragment fragment;

    MyArticleRefreshListener(MyArticleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * MyArticleFragment.refresh also calls this directly.
     */
    @Override
    public void onRefresh(PlaWaterfallListView view) {
        // refresh
        fragment.loadArticles(view.getContext(), true);
    }

    @Override
    public void onLoadMore(PlaWaterfallListView view) {
        // load more
        fragment.loadArticles(view.getContext(), false);
    }

}
