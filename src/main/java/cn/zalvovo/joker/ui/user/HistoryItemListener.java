/*
 * Opens a tapped history item in JokeDetailFragment, passing the joke, a fixed position of 1 and a
 * fragment tag naming the personal center. A null item is ignored.
 */
package cn.zalvovo.joker.ui.user;

import android.os.Bundle;

import cn.zalvovo.joker.adapter.InfoCallback;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.ui.JokeDetailFragment;

/**
 * Item click listener for BrowseHistoryFragment's list
 *
 */
class HistoryItemListener implements InfoCallback{

	final BrowseHistoryFragment fragment;

	HistoryItemListener(BrowseHistoryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void accept(JokerInfo info) {
		if (info != null) {
			Bundle args = new Bundle();
			args.putParcelable("joke", info);
			// The position is always 1, whatever the item's place in the list.
			args.putInt("position", 1);
			args.putString("fragment_tag", "PersonalCenterFragment");
			fragment.startFragment(new JokeDetailFragment(), args);
		}
	}

}
