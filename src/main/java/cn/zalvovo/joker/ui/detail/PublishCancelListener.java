/*
 * Cancels publishing by hiding the soft keyboard with the content field's window token, then
 * returning to the previous screen.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

import cn.zalvovo.joker.manager.KeyboardUtils;

class PublishCancelListener implements View.OnClickListener {
    final PublishFragment owner;

    PublishCancelListener(PublishFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(owner.getActivity(), owner.contentEdit.getWindowToken());
        owner.goBack();
    }
}
