/*
 * Handles the three clickable views on the show detail page, telling them apart by view id. The
 * comment button opens a loading dialog and posts the typed text. The bottom bar swaps itself for
 * the comment input. The delete icon opens a confirm dialog whose buttons go to the fragment's
 * deletingListener. Every dialog here is stored in the fragment's single dialog field, which the
 * callbacks later dismiss.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.manager.DialogUtils;

import com.zazaj.joke.yingshitaici.R;

class ShowDetailClickListener implements View.OnClickListener {
    final ShowDetailFragment fragment;

    ShowDetailClickListener(ShowDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment:
                String comment = fragment.commentEdit.getText().toString();

                // The loading dialog stays until CommentPostCallback.onFinish dismisses it.
                fragment.dialog = DialogUtils.createLoadingDialog(fragment.getActivity(), "正在提交评论...");
                fragment.dialog.show();

                // Posts the comment text for this show; type 2 means a show (1 is a joke).
                ServiceLocator.getFeedbackApi().submitFeedback(fragment.getActivity(), 2,
                        fragment.show.id, comment, new CommentPostCallback(this));
                break;
            case R.id.ll_bottom_btn:
                fragment.bottomButton.setVisibility(View.GONE);
                fragment.commentLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_delete_show:
                // Any open dialog is dismissed first, because the field is about to be
                // overwritten.
                if (fragment.dialog != null && fragment.dialog.isShowing()) {
                    fragment.dialog.dismiss();
                }
                fragment.dialog = DialogUtils.createConfirmDialog(fragment.getActivity(), null,
                        "确定要删除此晒晒？", "点错了", "删定了",
                        fragment.deletingListener);
                fragment.dialog.show();
                break;
        }
    }
}
