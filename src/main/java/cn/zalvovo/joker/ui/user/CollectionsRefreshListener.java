/*
 * Connects the list's gestures to the fragment. A pull-down calls loadCollections with cleared
 * true, which restarts from 0. Load-more passes false, which appends after the current items. Both
 * use the list view's context.
 */
package cn.zalvovo.joker.ui.user;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

class CollectionsRefreshListener implements XListViewListener {
    final CollectionsFragment fragment;

    CollectionsRefreshListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(XListView view) {
        fragment.loadCollections(view.getContext(), true);
    }

    @Override
    public void onLoadMore(XListView view) {
        fragment.loadCollections(view.getContext(), false);
    }
}
