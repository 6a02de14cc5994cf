/*
 * Handles the submit button: it hides the soft keyboard for the account field, then passes the
 * trimmed field text to submitEmail, which does the validation.
 */
package cn.zalvovo.joker.ui.user;

import android.view.View;

import cn.zalvovo.joker.manager.KeyboardUtils;

class FindPasswordClickListener implements View.OnClickListener{

	final FindPasswordFragment fragment;

	FindPasswordClickListener(FindPasswordFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(fragment.getActivity(), fragment.accountInput.getWindowToken());
		fragment.submitEmail(fragment.accountInput.getText()
				.toString().trim());
	}
}
