/*
 * Opens AtlasFragment for the picture tapped in an OwnTopicDetailFragment's grid, passing the post
 * and the picture index.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.view.View;

import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;

/*** 点击子item进入图片展示时响应的事件*/
class GridItemClickListener implements org.aurora.library.views.waterfall.PLA.lib.internal.OnItemClickListener {

    final OwnTopicDetailFragment fragment;

    GridItemClickListener(OwnTopicDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_show_bean",fragment.show);
        // Uses the row id, which ShowPicAdapter sets to the position, so tapping the third picture
        // sends 2.
        bundle.putInt("position", (int) id);
        fragment.startFragment(new AtlasFragment() , bundle);
    }
}
