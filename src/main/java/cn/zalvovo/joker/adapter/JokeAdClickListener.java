/*
 * Click listener for an ad row that passes the clicked view's context and the bound JokerInfo to
 * the ad SDK's click handler.
 */
package cn.zalvovo.joker.adapter;

import android.view.View;

import com.selmetia.sdk.custom.AdClickHandler;

import cn.zalvovo.joker.entity.JokerInfo;

class JokeAdClickListener implements View.OnClickListener {

	final AdHolder adHolder;
	final JokerInfo info;

	JokeAdClickListener(AdHolder adHolder, JokerInfo info) {
		this.adHolder = adHolder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		AdClickHandler.handleClick(v.getContext(), info);
	}
}
