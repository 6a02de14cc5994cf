/*
 * Starts one UploadTask for a multipart POST; its results reach the listener through the task's
 * callbacks.
 */
package cn.zalvovo.joker.upload;

import android.content.Context;

import java.io.File;
import java.util.List;

public class Uploader {

	public static void upload(Context context, String jsonParams, String uploadUrl, List<File> files, ProgressListener listener) {
		new UploadTask(jsonParams, files, uploadUrl, listener).execute();
	}
}
