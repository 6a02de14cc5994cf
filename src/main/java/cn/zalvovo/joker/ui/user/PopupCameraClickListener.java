/*
 * Handles the camera button: asks the popup's fragment to open the camera with the request code
 * given at construction, then dismisses the popup.
 */
package cn.zalvovo.joker.ui.user;

import android.view.View;

class PopupCameraClickListener  implements View.OnClickListener {
    final AvatarPopupWindow popup;
    final PersonalCenterFragment fragment;
    final int requestCode;
	public PopupCameraClickListener(AvatarPopupWindow popup, PersonalCenterFragment fragment, int requestCode) {
		this.popup=popup;
		this.fragment=fragment;
		this.requestCode=requestCode;
	}

	@Override
	public void onClick(View v) {
		// 调用相机
		popup.fragment.openCamera(requestCode);
		popup.dismiss();
	}
}
