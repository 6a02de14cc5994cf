/*
 * Reports the result of posting a comment from the show detail page and tidies that page up
 * afterwards. Failure and success only show a toast, and success also logs a stats event. onFinish
 * dismisses the loading dialog that ShowDetailClickListener opened, empties the comment box and
 * asks the comments list to reload if it is attached under its tag.
 */
package cn.zalvovo.joker.ui.detail;

import android.content.Context;

import cn.zalvovo.joker.StatsHelper;
import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

class CommentPostCallback extends ApiCallback<Void> {
    final ShowDetailClickListener clickListener;

    CommentPostCallback(ShowDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(Context context, ErrorCode errorCode, AdSlotConfig adSlotConfig) {
        ToastUtils.show(R.string.commit_falied);
    }

    @Override
    public void onSuccess(Context context, Void aVoid, AdSlotConfig adSlotConfig) {
        ToastUtils.show(R.string.commit_succed);
        StatsHelper.onEvent(context, "评论", null);
    }

    @Override
    public void onFinish(Context context, ErrorCode errorCode, AdSlotConfig adSlotConfig) {
        // The dialog is checked before dismissing because the shared field may be null or already
        // closed.
        if (clickListener.fragment.dialog != null && clickListener.fragment.dialog.isShowing()) {
            clickListener.fragment.dialog.dismiss();
        }

        // The box is cleared here rather than in onSuccess, so it empties whenever onFinish runs.
        clickListener.fragment.commentEdit.setText("");

        // 刷新评论列表
        TopicCommentsFragment tcf = (TopicCommentsFragment) clickListener.fragment.getActivity().getSupportFragmentManager()
                .findFragmentByTag("TopicCommentsFragment");
        if (tcf != null) {
            tcf.refreshComments();
        }
    }
}
