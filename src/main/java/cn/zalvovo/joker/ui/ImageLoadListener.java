/*
 * Receives a loaded bitmap together with its target view and extra values, such as the source URL.
 */
package cn.zalvovo.joker.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadListener {
	public void onImageLoaded(ImageView photoView, Bitmap bitmap, Object... rest);
}
