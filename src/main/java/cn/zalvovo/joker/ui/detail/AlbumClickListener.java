/*
 * Handles the album button in the photo picker popup. It passes the publish grid's current items
 * and their count to ImageAlbumFragment, then closes the popup.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.view.View;

class AlbumClickListener implements View.OnClickListener {
	final PhotoPickerPopup popup;
	final PublishFragment fragment;

	AlbumClickListener(PhotoPickerPopup popup, PublishFragment fragment) {
		this.popup = popup;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The count comes from the grid's whole list, so it includes any add-picture placeholder
		// entry.
		bundle.putInt("count", popup.fragment.adapter.getItems().size());
		bundle.putSerializable("image", popup.fragment.adapter.getItems());
		popup.fragment.startFragment(new ImageAlbumFragment(), bundle, ImageAlbumFragment.class.getName(),
				"AlbumFragment");
		popup.dismiss();
	}
}
