package cn.zalvovo.joker.ui.user;

import android.content.Context;
import android.text.TextUtils;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.User;
import cn.zalvovo.joker.manager.ImageLoader;

import com.zazaj.joke.yingshitaici.R;

/**
 * Fills in the profile header from the user info response. Failures are ignored.
 */
class OtherUserInfoCallback extends ApiCallback<User> {
	final OtherUserCenterFragment fragment;

	OtherUserInfoCallback(OtherUserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(Context context, ErrorCode errorCode,
			AdSlotConfig adSlot) {
	}

	@Override
	public void onSuccess(Context context, User t, AdSlotConfig adSlot) {
		if (t != null) {
			int serialNumber = ServiceLocator.getUserApi().getSerialNumber(
					context);
			// Without a nickname, the app name plus the serial number stands in for it. The
			// fragment fields are still set from t, even when they are empty.
			fragment.nameText.setText(!TextUtils.isEmpty(t.nickName) ? t.nickName + "的晒晒"
					: context.getResources()
							.getString(R.string.sub_app_name)
							+ serialNumber + "的晒晒");
			fragment.nickName = t.nickName;
			fragment.headUrl = t.headUrl;
			ImageLoader.displayCircle(fragment.headImage, t.headUrl);
			ImageLoader.display(fragment.centerBackground, t.backgroundUrl);
		}
	}

	@Override
	public void onFinish(Context context, ErrorCode errorCode,
			AdSlotConfig adSlot) {

	}
}
