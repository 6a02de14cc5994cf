/*
 * Click listener that calls goBack on the ImageAlbumFragment it was built with, whatever view it
 * is attached to.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final ImageAlbumFragment fragment;
    BackClickListener(ImageAlbumFragment fragment){ this.fragment = fragment;}
    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
