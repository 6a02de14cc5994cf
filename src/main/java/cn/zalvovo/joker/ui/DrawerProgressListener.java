/*
 * Ties the drawer's slide position to a ProgressDrawable on an arrow image, so the arrow follows
 * the drawer as it moves; open, close and state events are ignored.
 */
package cn.zalvovo.joker.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import cn.zalvovo.joker.views.ProgressDrawable;

class DrawerProgressListener implements DrawerLayout.DrawerListener {

    final MainFragment fragment;
    final ImageView arrowImage;

    DrawerProgressListener(MainFragment fragment,ImageView arrowImgView){
        this.fragment = fragment;
        this.arrowImage = arrowImgView;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        // The image's drawable must be a ProgressDrawable or the cast fails; the offset is clamped
        // to 0..1, so 0.4 stays 0.4 and any overshoot becomes 1.
        ProgressDrawable drawable = (ProgressDrawable)arrowImage.getDrawable();
        drawable.setProgress(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View view) {

    }

    @Override
    public void onDrawerClosed(View view) {

    }
}
