/*
 * Receives bitmaps from BitmapCache for ImageBucketAdapter and applies one only if the ImageView
 * still carries the same tag as the path passed in params[0].
 */
package cn.zalvovo.joker.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zalvovo.joker.ui.ImageLoadListener;

class BucketImageCallback implements ImageLoadListener {

    final ImageBucketAdapter adapter;

    BucketImageCallback(ImageBucketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            String url = (String) params[0];
            // params[0] must be a String; a mismatch means the view was reused for another row
            // meanwhile, so the late bitmap is dropped.
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
