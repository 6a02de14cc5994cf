package cn.zalvovo.joker.ui.user;

import android.view.View;

class PopupCameraClickListener  implements View.OnClickListener {
    final AvatarPopupWindow popup;
    final PersonalCenterFragment fragment;
    final int type;
	public PopupCameraClickListener(AvatarPopupWindow popup, PersonalCenterFragment fragment, int type) {
		this.popup=popup;
		this.fragment=fragment;
		this.type=type;
	}

	@Override
	public void onClick(View v) {
		// 调用相机
		popup.fragment.openCamera(type);
		popup.dismiss();
	}
}
