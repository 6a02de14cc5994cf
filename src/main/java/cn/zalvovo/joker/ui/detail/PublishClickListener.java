/*
 * Starts a publish when the publish button is pressed. It requires at least one picture, then
 * shows a progress dialog and asks the owner to upload each picked image file. The URLs are
 * collected and the post is sent later, when the uploads report back, so this listener only starts
 * the chain.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;
import android.widget.TextView;

import cn.zalvovo.joker.entity.ImageItem;
import cn.zalvovo.joker.manager.DialogUtils;

import org.aurora.library.util.ImageUtils;
import org.aurora.library.views.ToastUtils;

import java.io.File;
import java.util.List;

class PublishClickListener implements View.OnClickListener {
    final PublishFragment owner;
    final TextView publishButton;

    PublishClickListener(PublishFragment owner, TextView publishButton) {
        this.owner = owner;
        this.publishButton = publishButton;
    }

    @Override
    public void onClick(View v) {
        // Disabled at once to block double submits; the no-picture hint turns it back on.
        publishButton.setEnabled(false);
        // The add cell is always in the adapter, so one entry means no picture.
        if (owner.imageAdapter.getCount() <= 1) {
            ToastUtils.show("至少晒张图片吧亲");
            publishButton.setEnabled(true);
        } else {
            // A dialog left from an earlier attempt is closed so that only one progress dialog is
            // on screen.
            if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                owner.progressDialog.dismiss();
            }
            // The title shows owner.imageIndex as the number of the picture being sent; the final
            // 0 is passed through to createProgressDialog unchanged.
            owner.progressDialog = DialogUtils.createProgressDialog(owner.getActivity(), "正在发表第" + owner.imageIndex  + "张图片",0);
            owner.progressDialog.show();
            List<ImageItem> list = owner.imageAdapter.getItems();
            for (ImageItem item :list) {
                // Entries without a file path, such as the add cell, are skipped.
                if(item.filePath != null) {
                    // Each picked path is mapped through ImageUtils.toUploadPath, so the file sent
                    // can differ from the one picked.
                    File file = new File(ImageUtils.toUploadPath(item.filePath));
                    owner.uploadImage(file);
                }
            }
            // imageIndex counts pictures from 1, and UploadCallback raises it as each upload reply
            // arrives.
            owner.imageIndex = 1;

        }

    }
}
