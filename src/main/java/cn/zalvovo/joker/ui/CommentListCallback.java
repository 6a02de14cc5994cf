/*
 * Handles one page of comment results for JokeDetailFragment. It replaces the adapter's contents
 * on a refresh or when the list is empty, and appends otherwise. Failures become a full error view
 * when no comments are shown and a toast when some are. When the request finishes, it ends the
 * list's refresh and load-more indicators.
 */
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
	public void onFailure(Context context, String message) {
		if (outerFragment.commentAdapter.getCount() == 0) {
			outerFragment.showError(message);
		} else {
			ToastUtils.show(message);
		}
	}

	@Override
	public void onSuccess(Context context, List<Feedback> feedbacks) {
		if (feedbacks != null && feedbacks.size() > 0) {
			outerFragment.hideLoading();
			if (refresh || outerFragment.commentAdapter.getCount() == 0) {
				outerFragment.commentAdapter.setFeedbacks(feedbacks);
			} else {
				outerFragment.commentAdapter.addFeedbacks(feedbacks);
			}

		} else {
			onFailure(context, ErrorCode.NO_MORE_DATA.message);
		}
		// Load-more stays enabled only when a full page of 20 came back; for example, a page of 13
		// comments turns it off.
		outerFragment.commentList
				.setPullLoadEnable(feedbacks != null && feedbacks.size() >= 20);
	}
}
