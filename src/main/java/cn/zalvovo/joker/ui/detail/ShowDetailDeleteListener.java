/*
 * Acts on the delete confirmation. Every click dismisses the open dialog. Only a view tagged 2
 * goes on to show a cancelable loading dialog and ask the show API to remove the current show,
 * with DeleteLoadCallback handling the reply.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.manager.DialogUtils;

class ShowDetailDeleteListener implements View.OnClickListener {
    final ShowDetailFragment fragment;

    ShowDetailDeleteListener(ShowDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
        // Other tag values only close the dialog.
        switch ((int) v.getTag()) {
            case 2:
                fragment.dialog = DialogUtils.createLoadingDialog(fragment.getActivity(), "晒晒删除中");
                fragment.dialog.setCancelable(true);
                fragment.dialog.show();
                ServiceLocator.getShowApi().removeShow(fragment.getActivity(), fragment.show.id, new DeleteLoadCallback(this));
                break;
        }
    }
}
