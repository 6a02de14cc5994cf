/*
 * Updates OtherUserCenterFragment's header after the user-info request. It sets the name text, the
 * nickname and head URL fields used when a show is opened, the circular head image and the
 * background. A null user or a failure leaves the header as initViews set it.
 */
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
	public void onSuccess(Context context, User user, AdSlotConfig adSlot) {
		if (user != null) {
			int serialNumber = ServiceLocator.getUserApi().getSerialNumber(
					context);
			// Without a nickname, the app name plus the serial number stands in for it. The
			// fragment fields are still set from user, even when they are empty.
			fragment.nameText.setText(!TextUtils.isEmpty(user.nickName) ? user.nickName + "的晒晒"
					: context.getResources()
							.getString(R.string.sub_app_name)
							+ serialNumber + "的晒晒");
			fragment.nickName = user.nickName;
			fragment.headUrl = user.headUrl;
			// Both images are loaded from the response's URLs, replacing the ones taken from the
			// argument user in initViews.
			ImageLoader.displayCircle(fragment.headImage, user.headUrl);
			ImageLoader.display(fragment.centerBackground, user.backgroundUrl);
		}
	}

	@Override
	public void onFinish(Context context, ErrorCode errorCode,
			AdSlotConfig adSlot) {

	}
}
