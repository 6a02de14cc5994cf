/*
 * Opens AtlasFragment for a picture tapped in OtherUserTopicDetailFragment, passing the post and
 * which picture was tapped.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.view.View;

import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;

/*** 点击晒晒图片item时响应的事件*/
class ShowItemClickListener implements org.aurora.library.views.waterfall.PLA.lib.internal.OnItemClickListener {

    final OtherUserTopicDetailFragment fragment;

    ShowItemClickListener(OtherUserTopicDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();

        bundle.putParcelable("bundle_show_bean",fragment.show);
        // Sends the row id, which PicAdapter makes equal to the position, e.g. 0 for the first
        // picture.
        bundle.putInt("position", (int) id);
        fragment.startFragment(new AtlasFragment() , bundle);
    }
}
