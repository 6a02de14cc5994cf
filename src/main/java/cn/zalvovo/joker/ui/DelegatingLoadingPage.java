package cn.zalvovo.joker.ui;

import android.content.Context;

import cn.zalvovo.joker.views.LoadingPage;

class DelegatingLoadingPage extends LoadingPage {
	final BaseFragment outerPage;

	DelegatingLoadingPage(BaseFragment outerPage, Context context) {
		super(context);
		this.outerPage = outerPage;
	}

	@Override
	protected void load(Context context) {
		// Loading this page hands the load off to the owning fragment's reload hook with the given
		// context.
		outerPage.onReload(context);
	}
}
