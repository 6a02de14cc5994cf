/*
 * Handles the album button: asks the popup's fragment to open the photo album with the request
 * code given at construction, then dismisses the popup.
 */
package cn.zalvovo.joker.ui.user;

import android.view.View;

class PopupPhotoClickListener  implements View.OnClickListener {   
    
    final AvatarPopupWindow popup;
    final PersonalCenterFragment fragment;
    final int requestCode;
	public PopupPhotoClickListener(AvatarPopupWindow popup, PersonalCenterFragment fragment, int requestCode) {
		this.popup=popup;
		this.fragment=fragment;
		this.requestCode=requestCode;
	}

	@Override   
	public void onClick(View v) {   
        // 调用相册
		popup.fragment.openPhotos(requestCode);   
		popup.dismiss();   
    }   
}
