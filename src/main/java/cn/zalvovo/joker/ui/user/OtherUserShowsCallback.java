/*
 * Applies a page of a user's shows to OtherUserCenterFragment's waterfall list. A non-empty page
 * hides the loading view, then replaces the items on refresh or when the adapter is empty, and
 * appends otherwise. An empty page goes to onFailure with the no-more-data message. Failures show
 * the error view on an empty list and a toast otherwise, and onFinish stops both list indicators.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.Show;

import org.aurora.library.views.ToastUtils;

import java.util.List;

class OtherUserShowsCallback extends ApiCallback<List<Show>> {
	final boolean isRefresh;

	final OtherUserCenterFragment fragment;

	OtherUserShowsCallback(OtherUserCenterFragment fragment,
			boolean isRefresh) {
		super();
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onFailure(Context context, ErrorCode errorCode,
			AdSlotConfig adSlot) {
		if (fragment.adapter.getCount() == 0) {
			fragment.showError(errorCode.message);
		} else {
			ToastUtils.show(errorCode.message);
		}
	}

	@Override
	public void onSuccess(Context context, List<Show> shows, AdSlotConfig adSlot) {
		if (shows != null && shows.size() > 0) {
			fragment.hideLoading();
			if (isRefresh || fragment.adapter.getCount() == 0) {
				fragment.adapter.setShows(shows);
			} else {
				fragment.adapter.addShows(shows);
			}
		} else {
			onFailure(context, ErrorCode.NO_MORE_DATA, null);
		}
		// Load-more stays on only after a full page: 20 shows enable it, while fewer or a null
		// list turn it off.
		fragment.listView
				.setPullLoadEnable((shows != null && shows.size() >= 20));
	}

	@Override
	public void onFinish(Context context, ErrorCode errorCode,
			AdSlotConfig adSlot) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
