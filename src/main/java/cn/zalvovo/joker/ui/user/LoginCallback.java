/*
 * Handles the login reply. A user with a non-empty sign is saved along with its account, and then
 * a toast confirms, the settings screen is refreshed and the login screen goes back. Any other
 * reply is reported as a network error. onFinish clears the fragment's loggingIn flag and hides
 * the progress indicator.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.User;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

class LoginCallback extends ApiCallback<User> {

    final LoginFragment fragment;
    
    LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Context context, User data, AdSlotConfig slot) {
        // A returned user without a sign is treated as a failure, just like a null user.
        if (data != null && !TextUtils.isEmpty(data.sign)) {
            ServiceLocator.getUserApi().saveUser(context, data);
            final String nickName = ServiceLocator.getUserApi()
                    .getSavedNickName(context);
            ServiceLocator.getUserApi().saveAccount(context,data.account);
            if (!TextUtils.isEmpty(nickName)) {
            }
            ToastUtils.show(R.string.login_succeed);
            fragment.refreshSettings();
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
        // Until this resets loggingIn, doLogin answers each tap with the logging-in toast instead
        // of sending a new request.
        fragment.loggingIn = false;
        fragment.hideProgress();
    }
}
