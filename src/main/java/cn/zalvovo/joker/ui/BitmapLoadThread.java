/*
 * Decodes one bitmap off the main thread, either from a local file or through the cache's sampled
 * decode of a URL. It stores the result in the cache under the key, then posts a
 * LoadedCallbackRunner to the cache's handler so the listener hears about it on that handler's
 * thread.
 */
package cn.zalvovo.joker.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class BitmapLoadThread extends Thread {

	final boolean fromFile;

	final String filePath;

	final String url;

	final String key;

	final ImageLoadListener listener;

	final ImageView imageView;

	final BitmapCache cache;

	Bitmap bitmap;

	BitmapLoadThread(BitmapCache cache, boolean fromFile, String filePath,
			String url, String key, ImageLoadListener listener,
			ImageView imageView) {
		this.cache = cache;
		this.fromFile = fromFile;
		this.filePath = filePath;
		this.url = url;
		this.key = key;
		this.listener = listener;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		try {
			// A file path that fails to decode to a bitmap falls back to the URL decode.
			if (fromFile) {
				bitmap = BitmapFactory.decodeFile(filePath);
				if (bitmap == null) {
					bitmap = cache.decodeSampled(url);
				}
			} else {
				bitmap = cache.decodeSampled(url);
			}
		} catch (Exception e) {
			// a failed decode leaves the bitmap null
		}
		if (bitmap == null) {
		}
		cache.cacheBitmap(key, bitmap);
		if (listener != null) {
			cache.handler.post(new LoadedCallbackRunner(this));
		}
	}
}
