package cn.zalvovo.joker.upload;

class UploadTaskListener implements ProgressListener {
	
	final UploadTask task;
	UploadTaskListener(UploadTask task){
		this.task = task;
	}

	@Override
	public void onProgress(long progress) {
		// totalBytes counts the param part too, so it is never 0. Sending 5,000 of 20,000 bytes
		// gives 0.25, which is reported as 25.
		float prog = (float)progress/(float)task.totalBytes;
		// The value is cut down toward zero, not rounded.
		int progInt = (int)(100.0 * prog);
		task.publishProgress(Integer.valueOf(progInt));
	}

	@Override
	public void onSuccess(byte[] response) {
	}

	@Override
	public void onFailure() {
	}

}
