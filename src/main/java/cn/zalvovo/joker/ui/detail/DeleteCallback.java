/*
 * Completes the delete flow started by DeleteClickListener. Failure and success each only show a
 * toast. onFinish dismisses the loading dialog and refreshes the topic list and the user's article
 * list when their host fragments are found. It then leaves the detail page. The detail fragment is
 * reached through the click listener that created this callback.
 */
package cn.zalvovo.joker.ui.detail;

import android.content.Context;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.ui.HomeFragment;
import cn.zalvovo.joker.ui.user.PersonalCenterFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.ToastUtils;

class DeleteCallback extends ApiCallback<Void> {
    final DeleteClickListener clickListener;

    DeleteCallback(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(Context context, ErrorCode error, AdSlotConfig config) {
        ToastUtils.show(R.string.delete_failed);
    }

    @Override
    public void onSuccess(Context context, Void result, AdSlotConfig config) {
        ToastUtils.show(R.string.delete_success);
    }

    @Override
    public void onFinish(Context context, ErrorCode error, AdSlotConfig config) {
        // This is the loading dialog DeleteClickListener showed before calling removeShow;
        // checking isShowing skips one that is already closed.
        if (clickListener.host.dialog != null && clickListener.host.dialog.isShowing()) {
            clickListener.host.dialog.dismiss();
        }
        // Host fragments are looked up by their manager tags, so a host that is not present simply
        // has its refresh skipped.
        HomeFragment fragment = (HomeFragment) clickListener.host.getActivity().getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (fragment != null) {
            // Index 2 of the home pager is the TopicFragment.
            TopicFragment topicFragment = (TopicFragment) fragment.getFragment(2);
            if (topicFragment != null) {
                topicFragment.refresh();
            }
        }
        // Index 2 of the personal center pager is read as the user's article list.
        PersonalCenterFragment mFragment = (PersonalCenterFragment) clickListener.host.getActivity().getSupportFragmentManager().findFragmentByTag("PersonalCenterFragment");
        if (mFragment != null) {
            final MyArticleFragment articleFragment =
                    (MyArticleFragment) mFragment.getFragment(2);
            articleFragment.refresh();
        }
        // Going back comes last, so both lists have been asked to refresh before the detail page
        // leaves.
        clickListener.host.goBack();
    }
}
