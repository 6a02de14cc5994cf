/*
 * Caches the icon, name, description and container views of an ad row so FeedbackAdapter can
 * rebind a recycled row without new lookups. bind copies a Feedback's app icon, name and
 * description into them and wires the container click.
 */
package cn.zalvovo.joker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zalvovo.joker.entity.Feedback;
import cn.zalvovo.joker.manager.ImageLoader;

import com.zazaj.joke.yingshitaici.R;

final class AdViewHolder {
    ImageView icon;
    TextView appName;
    TextView appDescription;
    RelativeLayout container;

    public AdViewHolder(View root) {
        this.icon = (ImageView) root.findViewById(R.id.ad_icon);
        this.appName = (TextView) root.findViewById(R.id.ad_app_name);
        this.appDescription = (TextView) root.findViewById(R.id.ad_desc);
        this.container = (RelativeLayout) root.findViewById(R.id.rl_ad);
    }

    public void bind(Feedback feedback) {
        ImageLoader.loadIcon(icon, feedback.appIconUrl);
        appName.setText(feedback.appName);
        appDescription.setText(feedback.appDescription);
        // A fresh listener on each bind keeps a recycled row's click tied to the feedback it now
        // shows.
        container.setOnClickListener(new FeedbackAdClickListener(this, feedback));

    }
}
