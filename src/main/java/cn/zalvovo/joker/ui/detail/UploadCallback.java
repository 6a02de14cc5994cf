/*
 * Tracks the image uploads of one publish. Progress updates the dialog for the current picture.
 * Each reply is parsed as JSON and its data URL is appended to the owner's list, and once the list
 * holds one URL per picture the post itself is published. An error code or a parse failure reports
 * an upload failure to the owner.
 */
package cn.zalvovo.joker.ui.detail;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zalvovo.joker.manager.DialogUtils;
import cn.zalvovo.joker.upload.ProgressListener;

class UploadCallback implements ProgressListener {
    final PublishFragment owner;

    UploadCallback(PublishFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onProgress(long progress) {
        DialogUtils.updateProgress((int)progress, owner.imageIndex);
    }

    @Override
    public void onSuccess(byte[] bytes) {
        owner.imageIndex ++;
        try {
            JSONObject object = new JSONObject(new String(bytes));
            // optInt yields 0 for a missing code, so only a present nonzero code counts as an
            // error.
            if (object.optInt("code") != 0) {
                onFailure();
                return;
            }
            String url =object.getString("data");
            owner.uploadedUrls.add(url);
            owner.onUploaded();
            // Count minus one excludes the add cell; for example, three pictures give four adapter
            // entries, and publish fires when the third URL arrives.
            if(owner.uploadedUrls.size() == owner.imageAdapter.getCount()-1) {
                owner.publish(owner.uploadedUrls);
            }
        } catch (JSONException e) {
            // A reply without a picture URL fails the attempt, as an error code does.
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        owner.onPublishFailed("图片上传失败");
    }
}
