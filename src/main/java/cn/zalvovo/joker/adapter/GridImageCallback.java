/*
 * Receives bitmaps from BitmapCache for ImageGridAdapter and sets one only when params[0] equals
 * the ImageView's tag, which ImageGridAdapter sets to the item's filePath before each load.
 */
package cn.zalvovo.joker.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zalvovo.joker.ui.ImageLoadListener;

class GridImageCallback implements ImageLoadListener {

    final ImageGridAdapter adapter;

    GridImageCallback(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            String url = (String) params[0];
            // A recycled cell retagged for another image ignores the late bitmap.
            if (url != null && url.equals((String) imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
