/*
 * Keeps the detail fragment's comment button in step with its input: after every edit the button
 * is enabled exactly when the box holds at least one character.
 */
package cn.zalvovo.joker.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the comment send button only while the comment box holds text.
 */
class CommentTextWatcher implements TextWatcher {
    final JokeDetailFragment fragment;

    CommentTextWatcher(JokeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is checked without trimming, so a lone space is enough to enable the button.
        fragment.commentButton.setEnabled(s.length() > 0);
    }
}
