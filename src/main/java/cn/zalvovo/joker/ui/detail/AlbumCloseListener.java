/*
 * Closes the image grid from its close label by calling goBack, without handing any selection to
 * the publish page.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

class AlbumCloseListener implements View.OnClickListener{
    final ImageGridFragment album;
    AlbumCloseListener(ImageGridFragment album){
        this.album = album;
    }
    @Override
    public void onClick(View v) {
        album.goBack();
    }
}
