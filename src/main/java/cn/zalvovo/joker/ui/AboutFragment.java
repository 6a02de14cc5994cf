/*
 * Shows the about screen as a swipe-to-exit page: the base class wraps the view built here, and
 * both the title and the body text come from string resources.
 */
package cn.zalvovo.joker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zazaj.joke.yingshitaici.R;

public class AboutFragment extends SwipeExitFragment {
    @Override
    protected String getTitle() {
        return getString(R.string.about_us);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent because SwipeExitFragment adds the returned view to its own
        // layout with full-size layout params.
        View v = inflater.inflate(R.layout.fragment_about_us, null);
        bindAboutText(v);
        return v;
    }

    private void bindAboutText(View contentView) {
        TextView txt = (TextView) contentView.findViewById(R.id.tv_about);
        txt.setText(R.string.about_desc);
    }
}
