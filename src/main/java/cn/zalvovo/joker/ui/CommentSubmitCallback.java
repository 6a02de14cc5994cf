/*
 * Reacts to a comment submission started by JokeDetailClickListener. On success it bumps the
 * joke's local comment count and pushes the updated joke back to the list it was opened from. On
 * finish it closes the progress dialog, clears the input, refreshes the count labels and reloads
 * comments from offset 0.
 */
package cn.zalvovo.joker.ui;

import android.content.Context;

import cn.zalvovo.joker.StatsHelper;
import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.JokerInfo;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

class CommentSubmitCallback extends ApiCallback<Void> {
	final JokeDetailClickListener clickListener;

	CommentSubmitCallback(JokeDetailClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onFailure(Context context, ErrorCode errorCode,
			AdSlotConfig config) {
		ToastUtils.show(R.string.commit_falied);
	}

	@Override
	public void onFinish(Context context, ErrorCode errorCode,
			AdSlotConfig config) {
		if (clickListener.outerFragment.loadingDialog != null
				&& clickListener.outerFragment.loadingDialog.isShowing()) {
			clickListener.outerFragment.loadingDialog.dismiss();
		}
		clickListener.outerFragment.commentEdit.setText("");
		clickListener.outerFragment.updateCommentAmount();
		clickListener.outerFragment.loadComments(
				clickListener.outerFragment.getActivity(), true);
	}

	@Override
	public void onSuccess(Context context, Void result,
			AdSlotConfig config) {
		ToastUtils.show(R.string.commit_succed);
		StatsHelper.onEvent(context, "评论", null);
		JokerInfo joke = clickListener.outerFragment.joke;
		// Incremented locally so the labels and the source list show the new comment without
		// refetching the joke.
		joke.comment_amount++;
		clickListener.outerFragment.refreshTabFragment(
				clickListener.outerFragment.fragmentTag,
				clickListener.outerFragment.position);
	}

}
