package cn.zalvovo.joker.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zazaj.joke.yingshitaici.R;

/**
 * Covers a container while its content loads: a spinner, or an error message with a retry button
 * that loads again through {@link #load(Context)}.
 */
public class LoadingPage extends FrameLayout implements View.OnClickListener {

    private final View progress;
    private final View errorView;
    private final TextView messageView;

    public LoadingPage(Context context) {
        super(context);
        // Inflated into this layout, so the spinner and the error view are its children.
        LayoutInflater.from(context).inflate(R.layout.loading_page, this, true);
        progress = findViewById(R.id.loading_progress);
        errorView = findViewById(R.id.loading_error);
        messageView = (TextView) findViewById(R.id.loading_message);
        findViewById(R.id.loading_retry).setOnClickListener(this);
        // Touches stop here, so the content under the page cannot be used while it shows.
        setClickable(true);
    }

    /** Called by the retry button; subclasses start the load again. */
    protected void load(Context context) {
    }

    public void showLoading() {
        // The page itself is shown too, because showContent hides it.
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void showError(String message) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        messageView.setText(message);
    }

    public void showContent() {
        // Only the page is hidden; the next showLoading or showError resets its children.
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The spinner shows before load, so a load that ends at once can still replace it with an
        // error or the content.
        showLoading();
        load(getContext());
    }
}
