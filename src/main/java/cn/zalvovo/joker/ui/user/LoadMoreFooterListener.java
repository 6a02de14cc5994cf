package cn.zalvovo.joker.ui.user;

import cn.zalvovo.joker.adapter.ActionCallback;

class LoadMoreFooterListener implements ActionCallback {
    final CollectionsFragment fragment;

    LoadMoreFooterListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * It does nothing; the adapter's login action is ignored on this screen.
     */
    @Override
    public void execute() {
    }
}
