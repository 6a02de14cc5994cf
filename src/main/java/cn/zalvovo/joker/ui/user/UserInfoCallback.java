/*
 * Fills the personal center from fetched user info. For a non-null user, the shown name prefers
 * the server nickname and falls back to the saved one. Both URLs are stored on the fragment, where
 * UploadImageListener later reads them, and both images are loaded. The background URL is also
 * written to preferences. Failure and finish do nothing, so the screen keeps whatever it already
 * showed.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.User;
import cn.zalvovo.joker.manager.ImageLoader;
import cn.zalvovo.joker.util.PreferenceUtils;

/**
 * 获取用户信息后的回调
 *
 */
class UserInfoCallback extends ApiCallback<User> {

    PersonalCenterFragment fragment;

    public UserInfoCallback(PersonalCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Context context, User data, AdSlotConfig slot) {
        if (data != null) {
            final String nickName = data.nickName;
            String savedNickName = ServiceLocator.getUserApi().getSavedNickName(
                    context);
            // Null and empty server nicknames are treated the same through TextUtils.isEmpty, and
            // both fall back to the saved name.
            fragment.nickNameView.setText(!TextUtils.isEmpty(nickName) ? nickName
                    : savedNickName);
            fragment.avatarUrl = data.headUrl;
            fragment.backgroundUrl = data.backgroundUrl;
            ImageLoader.loadImage(fragment.avatarView,
                    data.headUrl);
            ImageLoader.loadImage(fragment.backgroundView,
                    data.backgroundUrl);
            // "backgroudurl" is the one key of the saved background URL (UserApi reads it).
            PreferenceUtils.putString(context, "backgroudurl",
                    data.backgroundUrl);
        }
    }

    @Override
    public void onFailure(Context context, ErrorCode error, AdSlotConfig slot) {

    }

    @Override
    public void onFinish(Context context, ErrorCode error, AdSlotConfig slot) {

    }

}
