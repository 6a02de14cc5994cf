/*
 * Runs registration on click, passing the register screen's root view so that doRegister reads its
 * inputs from that view.
 */
package cn.zalvovo.joker.ui.user;

import android.view.View;

class RegisterButtonClickListener implements View.OnClickListener {

    final RegisterFragment fragment;
    final View registerView;

    public RegisterButtonClickListener(RegisterFragment fragment,View registerView) {
        this.fragment = fragment;
        this.registerView=registerView;
    }

    @Override
    public void onClick(View v) {
        fragment.doRegister(registerView);
    }
}
