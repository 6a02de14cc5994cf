/*
 * Handles the cancel button in the photo picker popup by dismissing the popup and nothing else.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PhotoPickerPopup popup;
	final PublishFragment fragment;

	CancelClickListener(PhotoPickerPopup popup, PublishFragment fragment) {
		this.popup = popup;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
