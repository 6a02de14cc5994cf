/*
 * Registration screen with an email account, a password and a confirmation. Each createContentView
 * inflates a fresh view, and that view is passed to the button listener, the callback and the
 * progress helpers, since no view field is kept. doRegister checks the email, that the passwords
 * match, the length and the registering flag. Then it shows progress and calls the user API;
 * RegisterCallback later clears the flag and hides progress.
 */
package cn.zalvovo.joker.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.ui.SwipeExitFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册界面 实现用户注册的交互界面 包括邮箱账户 密码的输入和确认
 * 
 *
 */
public class RegisterFragment extends SwipeExitFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.register);
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_register,
                null);
        view.findViewById(R.id.btn_register).setOnClickListener(
                new RegisterButtonClickListener(this,view));
        return view;
    }

    boolean registering = false;

    void doRegister(View view) {
        final EditText accountInput = (EditText) view
                .findViewById(R.id.et_register_account);
        final String account = accountInput.getText().toString().trim();
        // The account must be an email address; the check is on the trimmed text.
        if (!isEmailValid(account)) {
            ToastUtils.show("请输入正确的邮箱账户");
        } else {
            // Unlike the account, the passwords are not trimmed, so spaces count toward the length
            // and must match in both fields.
            final String pwd = ((EditText) view
                    .findViewById(R.id.et_register_passwd)).getText()
                    .toString();
            final String pwdConfirm = ((EditText) view
                    .findViewById(R.id.et_register_passwd_confirm)).getText()
                    .toString();
            // A mismatch is reported before length, so "abc" against "abcd" shows the not-same
            // message, not the too-short one.
            if (!pwd.equals(pwdConfirm)) {
                ToastUtils.show(R.string.passwd_not_same);
            } else if (pwd.length() < 6) {
                ToastUtils.show(R.string.password_noenough);
            } else if (registering) {
                ToastUtils.show(R.string.registering);
            } else {
                showProgress(view);
                registering = true;
                ServiceLocator.getUserApi().register(getHostActivity(),
                        account, pwd, new RegisterCallback(this,view));
            }
        }
    }

    private void showProgress(View view){
    	view.findViewById(R.id.register_progress).setVisibility(View.VISIBLE);
    }
    
    private boolean isEmailValid(String account){
    	final String reg ="^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
    	final Pattern pattern = Pattern.compile(reg);
    	final Matcher matcher = pattern.matcher(account);
    	return matcher.matches();
    }
    
    protected void hideProgress(View view) {
    	view.findViewById(R.id.register_progress).setVisibility(View.INVISIBLE);
	}
}
