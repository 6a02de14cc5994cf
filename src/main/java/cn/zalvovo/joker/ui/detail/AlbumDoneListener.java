/*
 * Finishes image picking. It gives the grid adapter's selected images to the publish page, then
 * closes the album screens.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

class AlbumDoneListener implements View.OnClickListener {
    final ImageGridFragment album;

    AlbumDoneListener(ImageGridFragment album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // 把选中的图片交给发布页面
        PublishFragment psf = (PublishFragment) album.getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag("PublishShowFragment");
        // The publish page is looked up by the tag it was started with. If that page is gone, the
        // selection is dropped and the screens still close.
        if (psf != null) {
            psf.onImagesSelected(album.adapter.getSelectedImages());
        }

        album.removeFragment(ImageAlbumFragment.class.getName());
        album.goBack();
    }
}
