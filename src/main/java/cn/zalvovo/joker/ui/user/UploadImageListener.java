/*
 * Handles the reply to an image upload for the personal center. It starts from the fragment's
 * current avatar and background URLs. Type 4 replaces the avatar and type 5 the background with
 * the "data" string of the JSON reply; the new picture is shown and the popup closed. It then
 * sends one type 2 profile update with both URLs and the nickname on screen. A reply that is not
 * JSON or lacks a "data" string goes to onFailure, which shows a toast.
 */
package cn.zalvovo.joker.ui.user;

import android.text.TextUtils;

import cn.zalvovo.joker.upload.ProgressListener;
import cn.zalvovo.joker.manager.ImageLoader;
import cn.zalvovo.joker.util.PreferenceUtils;

import org.aurora.library.views.ToastUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片后的回调处理类
 *
 */
class UploadImageListener implements ProgressListener {

    PersonalCenterFragment fragment;

    final int type;

    private String avatarUrl;

    private String backgroundUrl;

    public UploadImageListener(PersonalCenterFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
        // The picture not being changed is handed on as it is, so the update does not blank it.
        this.avatarUrl = fragment.avatarUrl;
        this.backgroundUrl = fragment.backgroundUrl;
    }

    @Override
    public void onProgress(long progress) {

    }

    @Override
    public void onSuccess(byte[] response) {
        try {
            // The reply bytes are decoded with the platform default charset before parsing.
            final JSONObject json = new JSONObject(new String(response));
            // 头像
            if (type == 4) {
                avatarUrl = json.getString("data");
                ImageLoader.loadImage(fragment.avatarView, avatarUrl);
                fragment.popupWindow.dismiss();
            }
            // 背景
            if (type == 5) {
                backgroundUrl = json.getString("data");
                ImageLoader.loadImage(fragment.backgroundView,
                        backgroundUrl);
                PreferenceUtils.putString(fragment.getHostActivity(),
                        "backgroudurl", backgroundUrl);
                fragment.popupWindow.dismiss();
            }
            // One profile update of type 2 carries both URLs.
            if (!TextUtils.isEmpty(avatarUrl)) {

                // Both branches make the same call. No update is sent only when both URLs are
                // empty, for example an empty "data" on a type 4 upload while no background URL
                // was known.
                fragment.updateProfile(avatarUrl, backgroundUrl,
                        fragment.nickNameView.getText().toString(), 2);
            } else if (!TextUtils.isEmpty(backgroundUrl)) {

                fragment.updateProfile(avatarUrl, backgroundUrl,
                        fragment.nickNameView.getText().toString(), 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without a picture URL fails the upload.
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        System.out.println("upload Image Error");
        ToastUtils.show("图片上传失败");
    }

}
