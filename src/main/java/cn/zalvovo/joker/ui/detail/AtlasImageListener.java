/*
 * Receives image-load events for atlas pages. When a picture finishes loading, it hides the
 * loading overlay that AtlasFragment stored on the image view's tag. The start, failure and cancel
 * callbacks do nothing, so the overlay stays on screen when a load fails or is cancelled.
 */
package cn.zalvovo.joker.ui.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.image.loader.listener.ImageLoadListener;
import org.aurora.library.image.loader.result.LoadFailure;

class AtlasImageListener implements ImageLoadListener {
    final AtlasPagerAdapter adapter;

    AtlasImageListener(AtlasPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // hide the loading overlay stored in the image view's tag
        ViewGroup layout = (ViewGroup) view.getTag(R.id.tag);
        // The null check covers image views that have no overlay stored under the tag.
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, LoadFailure failure) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
