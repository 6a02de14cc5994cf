/*
 * Uploads a JSON parameter string and a list of files as one multipart POST and reports the
 * outcome to a ProgressListener. doInBackground runs uploadFiles, which builds the entity, records
 * its length and sends it through HttpHelper. Byte counts come back as percentages through
 * UploadTaskListener and publishProgress, and onProgressUpdate passes them to the caller's
 * listener. onPostExecute reports success with the response bytes, or failure for null.
 */
package cn.zalvovo.joker.upload;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.client.ClientProtocolException;
import org.aurora.library.concurrent.task.BackgroundTask;

final class UploadTask extends BackgroundTask<Void, Integer, Object> {
	
	final String paramValue;
	
	final List files;
	
	final String url;
	
	final ProgressListener listener;
	
	long totalBytes;

	UploadTask(String jsonParams, List files, String uploadUrl, ProgressListener listener) {
		super();
		this.paramValue = jsonParams;
		this.files = files;
		this.url = uploadUrl;
		this.listener = listener;
	}

	protected Object uploadFiles(Void... params) {
		byte[] result = null;
		ProgressListener entityListener = new UploadTaskListener(this);

		ProgressHttpEntity entity = new ProgressHttpEntity(entityListener);
		// The JSON bytes form the param part, and the string itself serves as that part's file
		// name.
		ByteArrayBody paramBody = new ByteArrayBody(this.paramValue.getBytes(),this.paramValue);
		entity.addPart("param", paramBody);
		for(int i=0;i<files.size();i++){
			// Every file goes under the same part name fcup_photo; an element that is not a File
			// makes this cast throw.
			FileBody fileBody = new FileBody((File)files.get(i));
			entity.addPart("fcup_photo", fileBody);
		}
		// 实体的总长度，用于计算上传进度
		totalBytes=entity.getContentLength();
		try {
			result = HttpHelper.sendRequest(url, entity, "POST");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	@Override
    protected void onPostExecute(Object result) {
		if(this.listener==null){
			return;
		}
		if(result!=null){
			this.listener.onSuccess((byte[])result);
		}else{
			this.listener.onFailure();
		}
    }

	protected void handleProgress(Integer... values) {
		super.onProgressUpdate(values);
		// Anything other than exactly one value is ignored.
		if(values==null || values.length!=1){
			return;
		}
		int progress = values[0];
		if(this.listener!=null){
			this.listener.onProgress(progress);
		}
	}
	@Override
	protected Object doInBackground(Object[] params) {
		return uploadFiles((Void[])params);
	}
	@Override
	protected void onProgressUpdate(Object[] values) {
		handleProgress((Integer[])values);
	}

}
