/*
 * Applies one page of latest jokes to the fragment. onFinish stops both the refresh and the
 * load-more indicators. Success replaces or appends the page, according to the refresh flag fixed
 * at creation. Failure shows either a full error view or a toast.
 */
package cn.zalvovo.joker.ui.latest;

import android.content.Context;

import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.TypeCallback;
import cn.zalvovo.joker.entity.JokerInfo;

import org.aurora.library.views.ToastUtils;

import java.util.List;

class LatestLoadCallback extends TypeCallback<List<JokerInfo>> {
    final boolean refresh;
    final LatestJokesFragment owner;

    LatestLoadCallback(LatestJokesFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onFinish(Context context) {
        owner.listView.stopRefresh();
        owner.listView.stopLoadMore();
    }

    @Override
    public void onFailure(Context context, String error) {
        // With nothing on screen, the error takes the list's place; otherwise the existing jokes
        // stay and only a toast appears.
        if (owner.adapter.getCount() == 0) {
            owner.showError(error);
        } else {
            ToastUtils.show(error);
        }
    }

    @Override
    public void onSuccess(Context context, List<JokerInfo> result) {
        if (result != null && result.size() > 0) {
            owner.hideLoading();
            // An empty adapter is replaced even on load-more, so a first page is never appended to
            // nothing.
            if (refresh || owner.adapter.getCount() == 0) {
                owner.adapter.setJokers(result);
            } else {
                owner.adapter.addJokers(result);
            }
        } else {
            // A null or empty page is handled as a failure with the no-more-data message.
            onFailure(context, ErrorCode.NO_MORE_DATA.message);
        }
        // Load-more is offered only after a page of at least 20, the size loadJokes requests; for
        // example, 12 results switch it off.
        owner.listView.setPullLoadEnable(result != null && result.size() >= 20);
    }
}
