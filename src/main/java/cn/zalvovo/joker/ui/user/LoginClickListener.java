/*
 * Starts a login attempt from the login button; the input checks and the request are all in
 * LoginFragment.doLogin.
 */
package cn.zalvovo.joker.ui.user;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.doLogin();
    }

}
