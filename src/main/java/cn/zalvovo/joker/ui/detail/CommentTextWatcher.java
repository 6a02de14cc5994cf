/*
 * Enables the comment button of either a ShowDetailFragment or a ShowDetailPageFragment, whichever
 * constructor was used; after each edit the button is on only when the text holds something
 * besides whitespace.
 */
package cn.zalvovo.joker.ui.detail;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the comment button of a show page while its comment box holds text.
 */
class CommentTextWatcher implements TextWatcher {
    final ShowDetailFragment detail;
    final ShowDetailPageFragment page;

    CommentTextWatcher(ShowDetailFragment detail) {
        this.detail = detail;
        this.page = null;
    }

    CommentTextWatcher(ShowDetailPageFragment page) {
        this.detail = null;
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming first means input such as three spaces leaves the button off.
        boolean hasText = !TextUtils.isEmpty(s.toString().trim());
        // Exactly one of the two fields is non-null, fixed by the constructor chosen.
        if (detail != null) {
            detail.commentButton.setEnabled(hasText);
        } else {
            page.commentButton.setEnabled(hasText);
        }
    }
}
