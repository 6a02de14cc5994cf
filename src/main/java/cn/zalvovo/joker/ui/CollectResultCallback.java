/*
 * Receives the toggle result as an Integer, where 1 means collected. onSuccess shows a toast,
 * swaps the collect icon, writes the value back onto the joke and refreshes the fragment's tab.
 * onFinish enables the collect layout that CollectCallback disabled, whatever the outcome.
 */
package cn.zalvovo.joker.ui;

import android.content.Context;

import cn.zalvovo.joker.PageCallback;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

class CollectResultCallback extends PageCallback<Integer> {
    final CollectCallback owner;

    CollectResultCallback(CollectCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Context context, Integer isCollected) {
        ToastUtils.show(isCollected.intValue() == 1 ? "收藏成功" : "取消了收藏");
        owner.detailFragment.collectIcon.setImageResource(isCollected.intValue() == 1 ? R.drawable.ic_collects_1_focus : R.drawable.ic_collects_1);
        // Stored on the joke, so the next CollectCallback.onFinish passes this new state to the
        // toggle.
        owner.joke.isCollected = isCollected;
        owner.detailFragment.refreshTabFragment(owner.detailFragment.fragmentTag, owner.detailFragment.position);
    }

    @Override
    public void onFailure(Context context, String error) {
    }

    @Override
    public void onFinish(Context context, String error) {
        owner.detailFragment.collectsLayout.setEnabled(true);
    }
}
