/*
 * Reports the result of a comment submission with a toast, then tidies the detail page: it
 * dismisses the loading dialog, clears the input and asks the comments list to reload. It reaches
 * the page only through the BottomBarClickListener that created it.
 */
package cn.zalvovo.joker.ui.detail;

import android.content.Context;

import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.entity.AdSlotConfig;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

/**评论提交处理回调*/
class CommentSubmitCallback extends ApiCallback<Void>{

    final BottomBarClickListener parentListener;

    CommentSubmitCallback(BottomBarClickListener listener){
        parentListener = listener;
    }

    @Override
    public void onFailure(Context context ,  ErrorCode error,  AdSlotConfig slotConfig) {
        ToastUtils.show(R.string.commit_falied);
    }

    @Override
    public void onSuccess(Context context , Void result,  AdSlotConfig slotConfig) {
        ToastUtils.show(R.string.commit_succed);
    }

    @Override
    public void onFinish(Context context ,  ErrorCode error,  AdSlotConfig slotConfig) {
        // The error argument is not checked here, so this cleanup runs the same way whatever the
        // outcome.
        if (parentListener.fragment.dialog != null && parentListener.fragment.dialog.isShowing()) {
            parentListener.fragment.dialog.dismiss();
        }
        parentListener.fragment.commentEdit.setText("");
        // Finds the list by the tag both topic detail fragments give it; if nothing is registered
        // under that tag in the activity's support manager, no refresh happens.
        TopicCommentsFragment commentsFragment = (TopicCommentsFragment) parentListener.fragment.getActivity().getSupportFragmentManager().findFragmentByTag("TopicCommentsFragment");
        if (commentsFragment != null) {
            commentsFragment.refreshComments();
        }
    }
}
