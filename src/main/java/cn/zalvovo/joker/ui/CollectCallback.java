/*
 * Callback for an API call that, once the call finishes, disables the detail fragment's collect
 * layout and passes the joke's current isCollected value to toggleCollectWithCallback along with a
 * CollectResultCallback, which enables the layout again. onSuccess does nothing, and onFailure
 * shows the collect-failed toast only when the error code differs from SUCCESS's code.
 */
package cn.zalvovo.joker.ui;

import android.content.Context;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.JokerInfo;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

class CollectCallback extends ApiCallback<Void> {
    final JokeDetailFragment detailFragment;
    final JokerInfo joke;

    CollectCallback(JokeDetailFragment detailFragment, JokerInfo joke) {
        this.detailFragment = detailFragment;
        this.joke = joke;
    }

    @Override
    public void onSuccess(Context context, Void aVoid, AdSlotConfig config) {
    }

    @Override
    public void onFinish(Context context, ErrorCode errorCode, AdSlotConfig config) {
        // Disabled before the toggle starts; the layout is enabled again only in
        // CollectResultCallback.onFinish, after the toggle ends.
        detailFragment.collectsLayout.setEnabled(false);
        detailFragment.toggleCollectWithCallback(context, joke, joke.isCollected, new CollectResultCallback(this));
    }

    @Override
    public void onFailure(Context context, ErrorCode errorCode, AdSlotConfig config) {
        if (errorCode.code != ErrorCode.SUCCESS.code) {
            ToastUtils.show(R.string.collect_failed);
        }
    }
}
