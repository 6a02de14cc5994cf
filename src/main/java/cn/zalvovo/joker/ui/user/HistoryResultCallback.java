/*
 * Applies a history page to BrowseHistoryFragment. A non-empty page hides the loading view, then
 * replaces the adapter contents on refresh or when the list is empty, and appends otherwise. An
 * empty page goes through onFailure with the no-more-data message. onFinish stops both list
 * indicators.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;

import cn.zalvovo.joker.PageCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.JokerInfo;

import org.aurora.library.views.ToastUtils;

import java.util.List;

class HistoryResultCallback extends PageCallback<List<JokerInfo>> {

	final BrowseHistoryFragment fragment;
	
	final boolean isRefresh;

	HistoryResultCallback(BrowseHistoryFragment fragment,boolean isRefresh) {
		super();
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onFailure(Context context,String message) {
		// An empty list gets the error view; a listed history keeps its items and only toasts.
		if (fragment.adapter.getCount() == 0) {
			fragment.showError(message);
		} else {
			ToastUtils.show(message);
		}
	}

	@Override
	public void onSuccess(Context context,List<JokerInfo> jokes) {
		if(jokes != null && jokes.size() > 0){
			fragment.hideLoading();
			if(isRefresh || fragment.adapter.getCount() == 0){
				fragment.adapter.setJokers(jokes);
			}else{
				fragment.adapter.addJokers(jokes);
			}
		}else{
			onFailure(context,ErrorCode.NO_MORE_DATA.message);
		}
		// Load-more stays on only after a full page: 20 items enables it, while 7 items or none
		// disables it, matching the page size of 20 that loadHistory requests.
		fragment.listView.setPullLoadEnable( (jokes != null && jokes.size() >= 20) );

	}

	@Override
	public void onFinish(Context context,String message) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
