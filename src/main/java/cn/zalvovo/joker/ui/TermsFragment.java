package cn.zalvovo.joker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zazaj.joke.yingshitaici.R;

/**
 * Shows the user terms as a swipe-to-exit page, with the terms string formatted using the app
 * name.
 */
public class TermsFragment extends SwipeExitFragment {
    @Override
    protected String getTitle() {
        return getString(R.string.user_protocol);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // No parent is given because SwipeExitFragment adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_terms, null);
        bindTermsText(v);
        return v;
    }

    private void bindTermsText(View contentView) {
        TextView txt = (TextView) contentView.findViewById(R.id.tv_content);
        String appName = getString(R.string.app_name);
        // The two-argument getString formats user_terms, with the app name filling its first
        // placeholder.
        txt.setText(getString(R.string.user_terms, appName));
    }
}
