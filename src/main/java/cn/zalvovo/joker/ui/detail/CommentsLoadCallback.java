/*
 * Applies the result of one comments page request to TopicCommentsFragment. On a refresh, or when
 * the list is empty, the new comments replace the adapter's contents; otherwise they are appended.
 * An empty or null result is handled as a failure with the no-more-data message.
 */
package cn.zalvovo.joker.ui.detail;

import android.content.Context;

import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.TypeCallback;
import cn.zalvovo.joker.entity.Feedback;

import org.aurora.library.views.ToastUtils;

import java.util.List;

class CommentsLoadCallback extends TypeCallback<List<Feedback>> {

    final TopicCommentsFragment fragment;
    final boolean refreshing;

    CommentsLoadCallback(TopicCommentsFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void onFinish(Context context) {
        // Both the pull-to-refresh and the load-more indicators are stopped, because either
        // gesture may have started this request.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onFailure(Context context, String message) {
        // If no comments are shown yet, the error fills the screen. Otherwise the loaded comments
        // stay in place and only a toast appears.
        if (fragment.adapter.getCount() == 0) {
            fragment.showError(message);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onSuccess(Context context, List<Feedback> data) {
        if (data != null && data.size() > 0) {
            fragment.hideLoading();
            if (refreshing || fragment.adapter.getCount() == 0) {
                fragment.adapter.setFeedbacks(data);
            } else {
                fragment.adapter.addFeedbacks(data);
            }

        } else {
            onFailure(context, ErrorCode.NO_MORE_DATA.message);
        }
        // Load-more stays enabled only when a full page of 20 comes back. For example, 20 items
        // turn it on, while 7 items or an empty result turn it off.
        fragment.listView.setPullLoadEnable(data != null && data.size() >= 20);
    }
}
