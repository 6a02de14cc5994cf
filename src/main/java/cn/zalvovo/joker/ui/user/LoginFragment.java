/*
 * Login screen with an account field, pre-filled from the saved account, and a password field. The
 * content view is inflated once and kept. The login button runs doLogin, which checks the input,
 * refuses a second request while loggingIn is set, shows progress and calls the user API with a
 * LoginCallback. That callback clears the flag, hides progress and, on success, calls
 * refreshSettings and goes back. Two text links open the register and find-password screens.
 */
package cn.zalvovo.joker.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.ui.SettingFragment;
import cn.zalvovo.joker.ui.SwipeExitFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

/**
 * 登录界面 实现用户登录的交互界面 包括账号和密码的输入
 * 
 *
 */
public class LoginFragment extends SwipeExitFragment {

    @Override
    protected String getTitle() {
        return getString(R.string.login);
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Inflated only the first time; later calls return the same view, with its typed text and
        // listeners still in place.
        if (loginView == null) {
            loginView = inflater.inflate(R.layout.fragment_user_login, null);
            initViews(loginView);
        }
        return loginView;
    }

    private void initViews(View view) {
        accountInput = (EditText) view.findViewById(R.id.et_login_account);
        final Button loginButton = (Button) view.findViewById(R.id.btn_login);
        accountInput.setText(ServiceLocator.getUserApi().getSavedAccount(
                getHostActivity()));
        loginButton.setOnClickListener(new LoginClickListener(this));
        ((TextView)view.findViewById(R.id.tv_register)).setOnClickListener(new RegisterEntryClickListener(this));
        ((TextView)view.findViewById(R.id.tv_forget)).setOnClickListener(new ForgetPasswordClickListener(this));
    }

    // 隐藏登录进度
    protected void hideProgress() {
        loginView.findViewById(R.id.login_progress).setVisibility(View.INVISIBLE);
    }

    private EditText accountInput;

    boolean loggingIn = false;

    final void doLogin() {
        // The account is trimmed, so one made only of spaces counts as empty.
        final String account = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show(R.string.account_empty);
        } else {
            final String pwd = ((EditText) loginView
                    .findViewById(R.id.et_login_passwd)).getText().toString()
                    .trim();
            // The password is trimmed before the length check, so "  abc12  " counts as 5
            // characters and is refused; at least 6 are needed.
            if (pwd.length() < 6) {
                ToastUtils.show(R.string.password_noenough);
            } else if (loggingIn) {
                ToastUtils.show(R.string.logining);
            } else {
                // Progress and the flag are set before the request goes out, so a quick second tap
                // is refused.
                showProgress();
                loggingIn = true;
                ServiceLocator.getUserApi().login(getHostActivity(), account,
                        pwd, new LoginCallback(this));
            }
        }
    }

    private void showProgress() {
        loginView.findViewById(R.id.login_progress).setVisibility(View.VISIBLE);
    }

    final void refreshSettings() {
        // Looks up the settings screen by the tag "SettingFragment" in the host's fragment
        // manager; when it is absent, nothing is refreshed.
        final SettingFragment settingFragment = (SettingFragment) getHostActivity()
                .getSupportFragmentManager().findFragmentByTag("SettingFragment");
        if (settingFragment != null) {
            settingFragment.refresh();
        }
    }

    private View loginView;
}
