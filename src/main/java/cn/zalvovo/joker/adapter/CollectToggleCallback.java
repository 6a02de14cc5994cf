/*
 * Applies the outcome of a collect toggle. On success it shows a toast with the new state,
 * switches the card's icon if a holder is attached, and writes the state back to the JokerInfo.
 * onFinish turns back on the collect button that CollectCallback turned off.
 */
package cn.zalvovo.joker.adapter;

import android.content.Context;

import org.aurora.library.views.ToastUtils;

import cn.zalvovo.joker.PageCallback;

import com.zazaj.joke.yingshitaici.R;

class CollectToggleCallback extends PageCallback<Integer> {

	final CollectCallback collectCallback;

	CollectToggleCallback(CollectCallback collectCallback) {
		this.collectCallback = collectCallback;
	}

	@Override
	public void onSuccess(Context context, Integer isCollected) {
		// isCollected is the resulting state: 1 means now collected, and any other value means
		// removed.
		ToastUtils.show(isCollected == 1 ? "收藏成功" : "取消了收藏");
		if (collectCallback.holder != null) {
			collectCallback.holder.collectIcon.setImageResource(isCollected == 1 ? R.drawable.ic_collects_1_focus
					: R.drawable.ic_collects_1);
		}
		// Storing the new state here makes the next toggle go the opposite way.
		collectCallback.info.isCollected = isCollected;
	}

	@Override
	public void onFailure(Context context, String msg) {}

	@Override
	public void onFinish(Context context, String msg) {
		// The button is turned back on here rather than in onSuccess, so a failed toggle does not
		// leave it off.
		if (collectCallback.holder != null) {
			collectCallback.holder.collectsLayout.setEnabled(true);
		}
	}
}
