package cn.zalvovo.joker.ui.user;

import android.view.View;

class PopupPhotoClickListener  implements View.OnClickListener {   
    
    final AvatarPopupWindow popup;
    final PersonalCenterFragment fragment;
    final int type;
	public PopupPhotoClickListener(AvatarPopupWindow popup, PersonalCenterFragment fragment, int type) {
		this.popup=popup;
		this.fragment=fragment;
		this.type=type;
	}

	@Override   
	public void onClick(View v) {   
        // 调用相册
		popup.fragment.openPhotos(type);   
		popup.dismiss();   
    }   
}
