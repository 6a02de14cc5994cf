/*
 * Completes a contact-feedback submission started by FeedbackFragment. On success it shows a
 * confirmation toast and leaves the screen through goBack; failure and finish do nothing, so the
 * form stays open with its text.
 */
package cn.zalvovo.joker.ui;

import android.content.Context;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.Feedback;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

class FeedbackSubmitCallback extends ApiCallback<Feedback> {
	final FeedbackFragment fragment;

	FeedbackSubmitCallback(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Context context, ErrorCode errorCode,
			AdSlotConfig config) {

	}

	@Override
	public void onFinish(Context context, ErrorCode errorCode,
			AdSlotConfig config) {
	}

	@Override
	public void onSuccess(Context context, Feedback feedback,
			AdSlotConfig config) {
		ToastUtils.show(R.string.commit_success);
		fragment.goBack();
	}

}
