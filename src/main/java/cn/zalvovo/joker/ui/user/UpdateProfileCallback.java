/*
 * Applies a successful profile update to the personal center and nearby screens. The constructor
 * fixes the update type and the values that were sent. On success the fragment's popup closes.
 * Type 1 shows the new nickname; type 2 deletes the temporary file, stores and shows both image
 * URLs and saves the background URL to preferences. Whatever the type, the article page at index
 * 2, the home screen's topic page at index 2 and the settings are then refreshed. Failure shows
 * the error message, and onFinish does nothing.
 */
package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.ui.HomeFragment;
import cn.zalvovo.joker.ui.detail.MyArticleFragment;
import cn.zalvovo.joker.ui.detail.TopicFragment;
import cn.zalvovo.joker.manager.ImageLoader;
import cn.zalvovo.joker.util.PreferenceUtils;

import org.aurora.library.views.ToastUtils;

import java.io.File;

/**
 * 个人信息修改后的回调处理 主要用于修改UI界面
 *
 */
class UpdateProfileCallback extends ApiCallback<Void> {
    final String avatarUrl;

    final String backgroundUrl;

    /**
     * 1 means a nickname change and 2 means avatar or background; any other value skips both
     * branches but still refreshes the other screens.
     */
    final int type;

    final String nickName;

    PersonalCenterFragment fragment;

    public UpdateProfileCallback(PersonalCenterFragment fragment, int type,
            String nickName, String avatarUrl, String backgroundUrl) {
        super();
        this.fragment = fragment;
        this.type = type;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.backgroundUrl = backgroundUrl;
    }

    @Override
    public void onSuccess(Context context, Void data, AdSlotConfig slot) {
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
        if (type == 1) {// 昵称更改成功
            ToastUtils.show("昵称修改成功");
            fragment.nickNameView.setText(nickName);
        } else if (type == 2) {// 背景或者头像更改成功
            // The temp file is removed only for type 2, and only after the server reported
            // success.
            File tempFile = PersonalCenterFragment.getTempFile(context);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            fragment.avatarUrl = avatarUrl;
            fragment.backgroundUrl = backgroundUrl;
            ImageLoader.loadImage(fragment.avatarView, avatarUrl);
            ImageLoader.displayImage(fragment.backgroundView,
                    backgroundUrl);
            PreferenceUtils.putString(context, "backgroudurl",
                    backgroundUrl);
        }
        final MyArticleFragment articleFragment = (MyArticleFragment) fragment
                .getFragment(2);
        // Each screen is refreshed only when it is found; a missing home screen or page is simply
        // skipped.
        if (articleFragment != null) {
            articleFragment.refresh();
        }

        final FragmentManager manager = fragment.getHostActivity()
                .getSupportFragmentManager();
        final HomeFragment homeFragment = (HomeFragment) manager
                .findFragmentByTag("HomeFragment");
        if (homeFragment != null) {
            final TopicFragment topicFragment = (TopicFragment) homeFragment
                    .getFragment(2);
            if (topicFragment != null) {
                topicFragment.refresh();
            }
        }
        fragment.refreshSettings();
    }

    @Override
    public void onFailure(Context context, ErrorCode error, AdSlotConfig slot) {
        ToastUtils.show(error.message);
    }

    @Override
    public void onFinish(Context context, ErrorCode error, AdSlotConfig slot) {
    }
}
