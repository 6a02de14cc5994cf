/*
 * Login action for the collections adapter; execute is empty, so that action does nothing on this
 * screen.
 */
package cn.zalvovo.joker.ui.user;

import cn.zalvovo.joker.adapter.ActionCallback;

class CollectionsEmptyListener implements ActionCallback {
    final CollectionsFragment fragment;

    CollectionsEmptyListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
    }
}
