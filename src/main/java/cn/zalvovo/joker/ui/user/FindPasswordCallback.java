/*
 * Receives the reset-password API result for FindPasswordFragment. Both outcomes first dismiss the
 * fragment's progress dialog if it is showing. A failure then toasts the error message, while a
 * success toasts a confirmation and leaves the screen through goBack.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;

import org.aurora.library.views.ToastUtils;

class FindPasswordCallback extends ApiCallback<Void>{

	final FindPasswordFragment fragment;

	FindPasswordCallback(FindPasswordFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * A failure closes the progress dialog and shows the error.
	 */
	@Override
	public void onFailure(Context context, ErrorCode errorCode,
			AdSlotConfig adSlot) {
		// The null and isShowing checks keep dismiss from running on a dialog that was never
		// created or is already closed.
		if(fragment.progressDialog!=null&&fragment.progressDialog.isShowing()){
			fragment.progressDialog.dismiss();
		}
		ToastUtils.show(errorCode.message);
	}

	@Override
	public void onSuccess(Context context, Void result, AdSlotConfig adSlot) {
		if(fragment.progressDialog!=null&&fragment.progressDialog.isShowing()){
			fragment.progressDialog.dismiss();
		}
		ToastUtils.show("请去账户邮箱修改密码");
		fragment.goBack();
	}

	@Override
	public void onFinish(Context context, ErrorCode errorCode,
			AdSlotConfig adSlot) {
	}
}
