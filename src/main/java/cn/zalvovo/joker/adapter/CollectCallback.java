/*
 * Handles the API call made before a collect toggle. A failure with a code other than success
 * shows a toast, and a success logs a stats event. onFinish turns off the card's collect button
 * and asks the adapter to submit the toggle, passing a CollectToggleCallback that applies the new
 * state and turns the button back on.
 */
package cn.zalvovo.joker.adapter;

import android.content.Context;

import org.aurora.library.views.ToastUtils;

import cn.zalvovo.joker.StatsHelper;
import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.JokerInfo;

import com.zazaj.joke.yingshitaici.R;

class CollectCallback extends ApiCallback<Void> {

	final JokerAdapter adapter;
	final CardHolder holder;
	final JokerInfo info;

	CollectCallback(JokerAdapter adapter, CardHolder holder, JokerInfo info) {
		this.adapter = adapter;
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onFailure(Context context, ErrorCode code, AdSlotConfig config) {
		// A failure that carries the success code shows no toast.
		if (code.code != ErrorCode.SUCCESS.code) {
			ToastUtils.show(R.string.collect_failed);
		}
	}

	@Override
	public void onSuccess(Context context, Void obj, AdSlotConfig config) {
		StatsHelper.onEvent(context, "收藏", null);
	}

	@Override
	public void onFinish(final Context context, ErrorCode code, AdSlotConfig config) {
		// With a null holder only the button change is skipped; the toggle is still submitted.
		if(holder != null){
			holder.collectsLayout.setEnabled(false);
		}
		// info.isCollected is the state before the toggle; CollectToggleCallback later receives
		// the resulting state.
		adapter.submitAction(context, info, info.isCollected, new CollectToggleCallback(this));
	}
}
