/*
 * Callbacks for upload progress, a successful response's bytes, and failure.
 */
package cn.zalvovo.joker.upload;

public interface ProgressListener {
	
	public void onProgress(long progress);
	
	public void onSuccess(byte[] response);
	
	public void onFailure();

}
