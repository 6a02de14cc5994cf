/*
 * Opens the atlas gallery for the picture tapped in a topic's grid. It passes along the Show, and
 * uses the item id, which PicGridAdapter sets to the position, as the start page.
 */
package cn.zalvovo.joker.ui.detail;

import android.os.Bundle;
import android.view.View;

import org.aurora.library.views.waterfall.PLA.lib.internal.OnItemClickListener;
import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;

class WaterfallItemClickListener implements OnItemClickListener {

	final TopicDetailFragment fragment;

	WaterfallItemClickListener(TopicDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("bundle_show_bean", fragment.show);
		bundle.putInt("position", (int) id);
		fragment.startFragment(new AtlasFragment(), bundle);
	}
}
