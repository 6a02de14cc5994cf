/*
 * Applies one page of hot shows to TopicFragment. A null or empty reply is treated as a
 * NO_MORE_DATA failure. A failure shows the error view when the list is empty and a toast
 * otherwise. Load-more stays enabled only when the reply holds at least 20 shows, the page size:
 * 20 keeps it on and 5 turns it off.
 */
package cn.zalvovo.joker.ui.detail;

import android.content.Context;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.Show;

import org.aurora.library.views.ToastUtils;

import java.util.List;

class TopicLoadCallback extends ApiCallback<List<Show>> {

    final TopicFragment fragment;
    final boolean refresh;

    TopicLoadCallback(TopicFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(Context context, ErrorCode errorCode, AdSlotConfig adSlotConfig) {
        // show empty view
        if (fragment.adapter.getCount() == 0) {
            fragment.showError(errorCode.message);
        } else {
            ToastUtils.show(errorCode.message);
        }
    }

    @Override
    public void onSuccess(Context context, List<Show> shows, AdSlotConfig adSlotConfig) {
        // An empty page after earlier pages only produces a toast, so the items already shown
        // remain.
        if (shows == null || shows.size() <= 0) {
            onFailure(context, ErrorCode.NO_MORE_DATA, null);
        } else {
            fragment.hideLoading();

            // Pages are appended only for load-more into a non-empty list. A refresh, or any reply
            // to an empty list, replaces the contents.
            if (!refresh && fragment.adapter.getCount() != 0) {
                fragment.adapter.addShows(shows);
            } else {
                fragment.adapter.setShows(shows);
            }
        }

        // 更新加载更多的开关
        fragment.listView.setPullLoadEnable(shows != null && shows.size() >= 20);
    }

    /**
     * Both indicators are stopped whatever kind of request this was.
     */
    @Override
    public void onFinish(Context context, ErrorCode errorCode, AdSlotConfig adSlotConfig) {
        // stop refresh
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();

    }
}
