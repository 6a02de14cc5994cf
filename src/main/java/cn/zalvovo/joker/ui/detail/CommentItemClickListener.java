/*
 * Is set as the comment list's item click listener. Its handler has an empty body, so tapping a
 * comment row has no effect.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final TopicCommentsFragment fragment;

    CommentItemClickListener(TopicCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
