/*
 * Back button handler for OtherUserCenterFragment; a click calls its goBack.
 */
package cn.zalvovo.joker.ui.user;

import android.view.View;

class OtherUserBackClickListener implements View.OnClickListener {

	final OtherUserCenterFragment fragment;

	OtherUserBackClickListener(OtherUserCenterFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.goBack();
	}

}
