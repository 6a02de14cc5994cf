// Stand-in for org.aurora.library.image.loader.listener.ImageLoadListener (outside library image
// loader): told how loading an image into a view goes; view is the target view.
package org.aurora.library.image.loader.listener;

import android.graphics.Bitmap;
import android.view.View;

import org.aurora.library.image.loader.result.LoadFailure;

public interface ImageLoadListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, LoadFailure failure);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
