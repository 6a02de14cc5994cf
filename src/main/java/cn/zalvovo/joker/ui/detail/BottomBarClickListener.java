/*
 * Routes taps on the detail page's bottom bar, send button, delete icon and back icon to actions
 * on the owning ShowDetailPageFragment, reading and replacing the fields that fragment shares with
 * its listeners.
 */
package cn.zalvovo.joker.ui.detail;

import android.view.View;

import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.manager.DialogUtils;

import com.zazaj.joke.yingshitaici.R;

/*** 底部操作栏按钮的事件集合*/
class BottomBarClickListener implements View.OnClickListener {

    final ShowDetailPageFragment fragment;

    BottomBarClickListener(ShowDetailPageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_ll_bottom_btn:
                // Swaps the collapsed bar for the floating comment input.
                fragment.bottomLayout.setVisibility(View.GONE);
                fragment.floatCommentLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.other_btn_comment:
                String content = fragment.commentEdit.getText().toString();
                // Stored on the fragment so CommentSubmitCallback.onFinish can dismiss it when the
                // request ends.
                fragment.dialog = DialogUtils.createLoadingDialog(fragment.getActivity() , "正在提交评论...");
                fragment.dialog.show();
                // The text is sent as typed; this method does no empty check before submitting.
                ServiceLocator.getFeedbackApi().submitFeedback(fragment.getActivity(), 2, fragment.show.id, content, new CommentSubmitCallback(this));
                break;
            case R.id.other_iv_delete_show:
                // Closes any dialog still showing before the field is overwritten, so the old one
                // is not left on screen with nothing referring to it.
                if (fragment.dialog != null && fragment.dialog.isShowing()) {
                    fragment.dialog.dismiss();
                }
                // Button taps in this confirm dialog are handled by the fragment's
                // dialogClickListener.
                fragment.dialog = DialogUtils.createConfirmDialog(fragment.getActivity(), null, "确定要删除此晒晒？", "点错了", "删定了", fragment.dialogClickListener);
                fragment.dialog.show();
                break;
            case R.id.back_tag:
                fragment.goBack();
                break;
        }
    }

}
