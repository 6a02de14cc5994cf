package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.view.View;

import cn.zalvovo.joker.ui.BaseFragment;

/**
 * Opens the publish page from the my-shows list or the topic tab, passing the list's name.
 */
class OpenPublishClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    final String source;

    OpenPublishClickListener(BaseFragment fragment, String source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // A new bundle on each tap, so nothing from an earlier opening carries over.
        Bundle bundle = new Bundle();
        // Passes the caller's name to PublishFragment under the "PublishShowFragment" key.
        bundle.putString("PublishShowFragment", source);
        // Tagged "PublishShowFragment" so AlbumDoneListener can find it again.
        fragment.startFragment(new PublishFragment(),bundle, PublishFragment.class.getName(), "PublishShowFragment");
    }
}
