/*
 * Deletes the shown item when a view tagged 2 is clicked. Any open dialog on the host is closed
 * first. A cancelable loading dialog then replaces it, and removeShow is sent with the show's id
 * and a DeleteCallback that finishes the flow.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.manager.DialogUtils;

class DeleteClickListener implements View.OnClickListener {
    final ShowDetailPageFragment host;

    DeleteClickListener(ShowDetailPageFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.dialog != null && host.dialog.isShowing()) {
            host.dialog.dismiss();
        }
        // The tag is cast and unboxed to an int; any other tag value does nothing beyond closing
        // the dialog.
        switch ((int) v.getTag()) {
            // tag 2 marks the delete action
            case 2:

                host.dialog = DialogUtils.createLoadingDialog(host.getActivity(), "晒晒删除中");
                host.dialog.setCancelable(true);
                host.dialog.show();
                ServiceLocator.getShowApi().removeShow(host.getActivity(), host.show.id, new DeleteCallback(this));
                break;

        }
    }
}
