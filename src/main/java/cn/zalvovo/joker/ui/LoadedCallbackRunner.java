/*
 * Passes a finished BitmapLoadThread's view, bitmap and URL to its listener when run on the
 * handler it was posted to.
 */
package cn.zalvovo.joker.ui;

class LoadedCallbackRunner implements Runnable {

	final BitmapLoadThread task;

	LoadedCallbackRunner(BitmapLoadThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onImageLoaded(this.task.imageView, this.task.bitmap,
				task.url);
	}

}
