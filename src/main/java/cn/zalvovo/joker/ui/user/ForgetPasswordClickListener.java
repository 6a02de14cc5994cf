/*
 * Opens the find-password screen from the login fragment when clicked, passing no arguments.
 */
package cn.zalvovo.joker.ui.user;

import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgetPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startFragment(new FindPasswordFragment(), null);
    }

}
