/*
 * Login action given to the history adapter; execute has an empty body, so the adapter's login
 * trigger does nothing on this screen.
 */
package cn.zalvovo.joker.ui.user;

import cn.zalvovo.joker.adapter.ActionCallback;

class HistoryEmptyListener implements ActionCallback{

	final BrowseHistoryFragment fragment;

	HistoryEmptyListener(BrowseHistoryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void execute() {
	}

}
