// Stand-in for cn.falcon.photogallery.OnPhotoTapListener (outside photo-view library).
package cn.falcon.photogallery;

import android.view.View;

public interface OnPhotoTapListener {
    /** x and y are the tap's position as fractions (0..1) of the view's width and height. */
    void onPhotoTap(View view, float x, float y);
}
