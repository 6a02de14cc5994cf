/*
 * Closes the atlas gallery when any photo is tapped, by calling the fragment's goBack; the tap
 * coordinates are ignored.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

import cn.falcon.photogallery.OnPhotoTapListener;

class AtlasTapListener implements OnPhotoTapListener {
    final AtlasFragment fragment;

    AtlasTapListener(AtlasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View pic, float x, float y) {
        fragment.goBack();
    }
}
