/*
 * Routes the list's pull gestures to TopicCommentsFragment.loadComments, using the list view's
 * context. Pull-to-refresh reloads from the first comment, and load-more asks for the page after
 * the comments already shown.
 */
package cn.zalvovo.joker.ui.detail;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.list.xlistview.XListViewListener;

class CommentsRefreshListener implements XListViewListener {

    final TopicCommentsFragment fragment;

    CommentsRefreshListener(TopicCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(XListView xv) {
        fragment.loadComments(xv.getContext(), true);
    }

    @Override
    public void onLoadMore(XListView xv) {
        fragment.loadComments(xv.getContext(), false);
    }
}
