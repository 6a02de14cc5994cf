/*
 * Caches the icon, name, description and container views of an ad row, and fills them from a
 * JokerInfo whose app fields describe the ad. Tapping the container passes the item to the ad SDK
 * through JokeAdClickListener.
 */
package cn.zalvovo.joker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.manager.ImageLoader;

import com.zazaj.joke.yingshitaici.R;

final class AdHolder {

	ImageView icon;
	TextView appName;
	TextView appDesc;
	RelativeLayout container;

	public AdHolder(View view) {
		this.icon = (ImageView) view.findViewById(R.id.ad_icon);
		this.appName = (TextView) view.findViewById(R.id.ad_app_name);
		this.appDesc = (TextView) view.findViewById(R.id.ad_desc);
		this.container = (RelativeLayout) view.findViewById(R.id.rl_ad);
	}

	public void bind(final JokerInfo info) {
		ImageLoader.display(this.icon, info.appIconUrl);
		appName.setText(info.appName);
		appDesc.setText(info.appDescription);
		// A new listener is set on every bind, so a reused row opens the ad it currently shows,
		// not an earlier one.
		container.setOnClickListener(new JokeAdClickListener(this, info));
	}
}
