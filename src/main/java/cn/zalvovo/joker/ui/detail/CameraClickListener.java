/*
 * Handles the camera button in the photo picker popup. It asks the publish fragment to open the
 * camera, then dismisses the popup.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
	final PhotoPickerPopup popup;
	final PublishFragment fragment;

	CameraClickListener(PhotoPickerPopup popup, PublishFragment fragment) {
		this.popup = popup;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		popup.fragment.openCamera();
		popup.dismiss();
	}
}
