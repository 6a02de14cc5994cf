/*
 * Handles the cancel button by only dismissing the avatar popup; no request is made and no
 * fragment method is called.
 */
package cn.zalvovo.joker.ui.user;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {
    final AvatarPopupWindow popup;
    final PersonalCenterFragment fragment;
	public PopupCancelClickListener(AvatarPopupWindow popup, PersonalCenterFragment fragment) {
		this.popup=popup;
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		// 取消 
		popup.dismiss();
	}
}
