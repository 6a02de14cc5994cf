/*
 * Builds the home screen once and keeps the inflated view, so later onCreateView calls return the
 * same tab layout instead of rebuilding it. Three pages are added in order, latest jokes at index
 * 0, popular at 1 and topics at 2, and getFragment exposes them by that index.
 */
package cn.zalvovo.joker.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zalvovo.joker.tabs.FragmentPagerTabGroup;
import cn.zalvovo.joker.ui.detail.TopicFragment;
import cn.zalvovo.joker.ui.latest.LatestJokesFragment;
import cn.zalvovo.joker.ui.popular.PopularJokesFragment;

import com.zazaj.joke.yingshitaici.R;

public class HomeFragment extends BaseFragment {

	private View rootView;

	private void setupTabs() {
		tabGroup = (FragmentPagerTabGroup) rootView
				.findViewById(R.id.main_tabgroup);
		tabGroup.setup(1);
		tabGroup.getTabWidgetBar().setAnimDrawable(
				getResources().getDrawable(R.drawable.vpi_tab_focus), true);

		tabGroup.addTab("LatestFragment", LatestJokesFragment.class, null);
		tabGroup.addTab("LatestFragment", PopularJokesFragment.class, null);
		tabGroup.addTab("TopicFragment", TopicFragment.class, null);
		// An offscreen limit of 3 keeps all three pages alive when switching tabs.
		tabGroup.setPagerOffscreenPageLimit(3);
		tabGroup.setCurrentTab(0);
	}

	private FragmentPagerTabGroup tabGroup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home, null);
			setupTabs();
		}
		return rootView;
	}

	public Fragment getFragment(int index) {
		return tabGroup.getFragment(index);
	}
}
