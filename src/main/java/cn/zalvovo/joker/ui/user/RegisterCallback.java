/*
 * Handles the register reply. Any non-null user counts as registered: a toast shows, and the user
 * and account are saved only when a sign came back. The settings screen is refreshed if found,
 * then the fragment pops to LoginFragment and goes back. A null user is reported as a network
 * error. onFinish clears the registering flag and hides progress on the view kept from
 * construction.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.User;
import cn.zalvovo.joker.ui.SettingFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

class RegisterCallback extends ApiCallback<User> {

    final RegisterFragment fragment;
    
    final View view;

    RegisterCallback(RegisterFragment fragment,View view) {
        this.fragment = fragment;
        this.view=view;
    }

    @Override
    public void onSuccess(Context context, User data, AdSlotConfig slot) {
        if (data != null) {
            ToastUtils.show(R.string.register_succeed);
            // Without a sign nothing is saved, even though the success toast has already shown.
            if (!TextUtils.isEmpty(data.sign)) {
                ServiceLocator.getUserApi().saveUser(context, data);
                ServiceLocator.getUserApi().saveAccount(context,data.account);
            }
            final FragmentManager manager = fragment.getHostActivity()
                    .getSupportFragmentManager();
            // The settings screen is looked up where LoginFragment looks, and skipped when absent.
            final SettingFragment settingFragment = (SettingFragment) manager.findFragmentByTag("SettingFragment");
            if (settingFragment != null) {
                settingFragment.refresh();
            }
            // The pop target is given by LoginFragment's class name, and goBack runs after it.
            fragment.popTo(LoginFragment.class.getName());
            fragment.goBack();
        } else {
            onFailure(context, ErrorCode.NET_ERROR, null);
        }
    }

    @Override
    public void onFailure(Context context, ErrorCode error, AdSlotConfig slot) {
        ToastUtils.show(error.message);
    }

    @Override
    public void onFinish(Context context, ErrorCode error, AdSlotConfig slot) {
        fragment.registering = false;
        // The view given at construction is the same root view that doRegister showed progress on.
        fragment.hideProgress(view);
    }
}
