package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the publish page from the my-shows list.
 */
class PublishClickListener2 implements View.OnClickListener {
    final MyArticleFragment fragment;

    PublishClickListener2(MyArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Passes the caller's name to PublishFragment under the "PublishShowFragment" key.
        bundle.putString("PublishShowFragment", "MyArticleFragment");
        // Tagged "PublishShowFragment" so AlbumDoneListener can find it again.
        fragment.startTaggedFragment(new PublishFragment(),bundle, PublishFragment.class.getName(), "PublishShowFragment");
    }
}
