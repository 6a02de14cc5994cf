package cn.zalvovo.joker.ui;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.User;
import cn.zalvovo.joker.manager.ImageLoader;

/**
 * Fills the settings drawer's nickname and avatar from the user info response.
 */
class UserInfoCallback extends ApiCallback<User> {

    final SettingFragment owner;
    UserInfoCallback(SettingFragment owner){
        this.owner = owner;
    }

    @Override
    public void onFailure(Context context, ErrorCode errorCode, AdSlotConfig adSlotConfig) {

    }

    @Override
    public void onSuccess(Context context, User data, AdSlotConfig adSlotConfig) {
        if (null!=data){
            String savedNickname = ServiceLocator.getUserApi().getSavedNickName(context);
            // An empty server nickname falls back to the saved nickname from the user API.
            owner.nicknameView.setText(TextUtils.isEmpty(data.nickName)?savedNickname:data.nickName);
            ImageLoader.loadAvatar(owner.avatarView, data.headUrl);
        }else{
            owner.nicknameView.setText("");
            ImageLoader.loadAvatar(owner.avatarView,"");
        }
    }

    @Override
    public void onFinish(Context context, ErrorCode errorCode, AdSlotConfig adSlotConfig) {

    }
}
