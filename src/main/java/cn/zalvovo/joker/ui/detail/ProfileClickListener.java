/*
 * Opens the poster's user center when the avatar on a topic detail screen is tapped, passing the
 * Show along. If the signed-in user's id equals the poster's uid, the tap does nothing.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.view.View;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.ui.user.OtherUserCenterFragment;

class ProfileClickListener implements View.OnClickListener {

	final TopicDetailFragment fragment;

	ProfileClickListener(TopicDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("bundle_show_bean", fragment.show);
		int uid = ServiceLocator.getUserApi().getUserId(fragment.getActivity());
		if (uid != fragment.show.uid) {
			fragment.startFragment(new OtherUserCenterFragment(), bundle);
		}
	}
}
