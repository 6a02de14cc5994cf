/*
 * Completes a logout. onSuccess and onFailure are empty, so whatever the status, onFinish does all
 * the work: it dismisses the fragment's popup if it is showing, logs out through the user API,
 * refreshes the settings screen and goes back.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;

import cn.zalvovo.joker.PageCallback;
import cn.zalvovo.joker.api.ServiceLocator;

/**
 * 执行退出登录的回调处理，主要是更改登录信息和刷新用户界面
 *
 */
class LogoutCallback extends PageCallback<Void> {

    public LogoutCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    PersonalCenterFragment fragment;

    @Override
    public void onSuccess(Context context, Void data) {

    }

    @Override
    public void onFailure(Context context, String status) {

    }

    @Override
    public void onFinish(Context context, String status) {
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
        ServiceLocator.getUserApi().logout(context);
        fragment.refreshSettings();
        fragment.goBack();
    }

}
