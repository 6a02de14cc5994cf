package cn.zalvovo.joker.ui;

import android.content.Context;

import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.TypeCallback;
import cn.zalvovo.joker.entity.Feedback;

import java.util.List;

import org.aurora.library.views.ToastUtils;

class CommentListCallback extends TypeCallback<List<Feedback>> {
	final JokeDetailFragment outerFragment;

	final boolean refresh;

	CommentListCallback(JokeDetailFragment outerFragment, boolean refresh) {
		this.outerFragment = outerFragment;
		this.refresh = refresh;
	}

	@Override
	public void onFinish(Context context) {
		outerFragment.commentList.stopRefresh();
		outerFragment.commentList.stopLoadMore();
	}

	@Override
	public void onFailure(Context context, String errorCode) {
		// An empty list shows the error page; with comments present only a toast appears.
		if (outerFragment.commentAdapter.getCount() == 0) {
			outerFragment.showError(errorCode);
		} else {
			ToastUtils.show(errorCode);
		}
	}

	@Override
	public void onSuccess(Context context, List<Feedback> params) {
		if (params != null && params.size() > 0) {
			outerFragment.hideLoading();
			if (refresh || outerFragment.commentAdapter.getCount() == 0) {
				outerFragment.commentAdapter.setFeedbacks(params);
			} else {
				outerFragment.commentAdapter.addFeedbacks(params);
			}

		} else {
			// An empty page is treated as a failure with the no-more-data message.
			onFailure(context, ErrorCode.NO_MORE_DATA.message);
		}
		outerFragment.commentList
				.setPullLoadEnable(params != null && params.size() >= 20);
	}
}
