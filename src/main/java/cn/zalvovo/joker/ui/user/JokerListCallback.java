/*
 * Applies a page of jokers from the API to CollectionsFragment's adapter and list. On success, a
 * non-empty page replaces the items on refresh or when the adapter is empty, and is appended
 * otherwise. The load-more switch follows whether 20 or more items came back. A failure, including
 * an empty page routed through onFailure, shows the error view when nothing is listed and a toast
 * otherwise.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.JokerInfo;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

import java.util.List;

class JokerListCallback extends ApiCallback<List<JokerInfo>>{

	final boolean isRefresh;

	final CollectionsFragment collectionFragment;

	JokerListCallback(CollectionsFragment collectionFragment,boolean isRefresh) {
		super();
		this.collectionFragment = collectionFragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onFailure(Context context, ErrorCode errorCode,
			AdSlotConfig adSlot) {
		// A failed refresh first clears the items and shows the loading view. The emptiness check
		// below then finds zero items and shows the error view instead of a toast.
		if(isRefresh){
			collectionFragment.adapter.clearItems();
			collectionFragment.showLoading(R.id.collections_container);
		}
		if(collectionFragment.adapter.getCount() == 0){
			collectionFragment.showError(errorCode.message);
		}else{
			ToastUtils.show(errorCode.message);
		}
	}

	@Override
	public void onSuccess(Context context, List<JokerInfo> jokes,
			AdSlotConfig adSlot) {
		if(jokes != null && jokes.size() > 0){
			collectionFragment.hideLoading();
			if(isRefresh || collectionFragment.adapter.getCount() == 0){
				collectionFragment.adapter.setJokers(jokes);
			}else{
				collectionFragment.adapter.addJokers(jokes);
			}
		}else{
			onFailure(context, ErrorCode.NO_MORE_DATA, null);
		}
		// For example, 20 jokes enable load-more, while 5 or a null list disable it.
		collectionFragment.listView.setPullLoadEnable( (jokes != null && jokes.size() >= 20) );
	}

	@Override
	public void onFinish(Context context, ErrorCode errorCode,
			AdSlotConfig adSlot) {
		collectionFragment.listView.stopRefresh();
		collectionFragment.listView.stopLoadMore();
	}

}
