package cn.zalvovo.joker.ui.user;

import android.view.View;

class RegisterEntryClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    RegisterEntryClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens registration on top of the login screen.
        fragment.startFragment(new RegisterFragment(), null);
    }

}
