/*
 * Lets the user request a password reset by email. The submit button's listener sends the trimmed
 * account text to submitEmail, which rejects empty or malformed addresses with a toast. Otherwise
 * it shows a progress dialog and calls the user API; FindPasswordCallback dismisses that dialog
 * when the response arrives. The root view is inflated and wired once and reused on later
 * createContentView calls.
 */
package cn.zalvovo.joker.ui.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.ui.SwipeExitFragment;
import cn.zalvovo.joker.manager.DialogUtils;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPasswordFragment extends SwipeExitFragment {
	EditText accountInput;

	private View rootView;

	Dialog progressDialog;

	private void initViews() {
		accountInput = (EditText) rootView.findViewById(R.id.et_registered_account);

		((Button)rootView.findViewById(R.id.btn_find_passwd)).setOnClickListener(new FindPasswordClickListener(this));
	}

	/**
	 * The checks run in order, empty first and then the pattern, so a blank field gets the
	 * empty-account message rather than the format message.
	 */
	void submitEmail(String account) {
		if (TextUtils.isEmpty(account)) {
			ToastUtils.show(R.string.account_empty);
			return;
		}else if (!isValidEmail(account)) {
			ToastUtils.show("请输入正确的邮箱账户");
			return;
		}
		
		// The dialog is kept in a field so that FindPasswordCallback can dismiss it once the
		// response arrives.
		progressDialog = DialogUtils.createProgressDialog(getActivity(), "正在提交");
		progressDialog.show();
		ServiceLocator.getUserApi().resetPassword(rootView.getContext(),account, new FindPasswordCallback(this));
	}

	private boolean isValidEmail(String account) {
		String mailRex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern pattern=Pattern.compile(mailRex);
		Matcher matcher=pattern.matcher(account);
		return matcher.matches();
	}

	@Override
	protected String getTitle() {
		return getString(R.string.find_passwd);
	}

	/**
	 * Create the content view
	 */
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.find_passwd, null);
			initViews();
		}
		return rootView;
	}
}
