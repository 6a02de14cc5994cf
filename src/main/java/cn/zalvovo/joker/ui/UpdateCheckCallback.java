/*
 * Handles a version-check result for SettingFragment. A failure, a null result, or a versionCode
 * not above the one given at construction shows a no-update toast. A newer version shows a
 * two-button dialog built from its description and version name, and the dialog's clicks go to the
 * owner's downloadListener.
 */
package cn.zalvovo.joker.ui;

import android.content.Context;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.VersionInfo;
import cn.zalvovo.joker.manager.DialogUtils;

import com.zazaj.joke.yingshitaici.R;

class UpdateCheckCallback extends ApiCallback<VersionInfo> {

    final SettingFragment owner;
    final int currentVersionCode;
    UpdateCheckCallback(SettingFragment owner,int currentVersionCode){
        this.owner = owner;
        this.currentVersionCode = currentVersionCode;
    }
    @Override
    public void onFailure(Context context, ErrorCode errorCode, AdSlotConfig adSlotConfig) {
        org.aurora.library.views.ToastUtils.show(R.string.no_update);
    }

    @Override
    public void onSuccess(Context context, VersionInfo version, AdSlotConfig adSlotConfig) {
        boolean needUpdate = false;
        String versionName = null;
        String appdesc = null;
        if (null!=version){
            // The URL is stored whenever a version arrives, even when no update is offered;
            // DownloadClickListener reads it from the owner.
            owner.downloadUrl = version.downloadUrl;
            appdesc = version.content;
            versionName = version.versionName;

            // Strictly greater: equal codes count as up to date, so server 12 against installed 12
            // shows the toast.
            if (version.versionCode>currentVersionCode){
                needUpdate = true;
            }
        }
        if (needUpdate){
            // The dialog is kept on the owner so that DownloadClickListener can dismiss it on
            // either button.
            owner.updateDialog = DialogUtils.createDialog(owner.getActivity(), null,
                    "更新说明:"+appdesc+"\n版本号:"+versionName, "忽略",
                    "更新",owner.downloadListener);
            owner.updateDialog.show();
        }else{
            org.aurora.library.views.ToastUtils.show(R.string.no_update);
        }
    }

    @Override
    public void onFinish(Context context, ErrorCode errorCode, AdSlotConfig adSlotConfig) {

    }
}
