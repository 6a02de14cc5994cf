/*
 * Finishes a publish request. A failure hands the error message to the owner's onPublishFailed.
 * Success logs a stats event, closes the progress dialog, refreshes either the topic list or the
 * current personal article page, and goes back. onFinish does nothing, so any cleanup is done
 * inside the success and failure paths.
 */
package cn.zalvovo.joker.ui.detail;

import android.content.Context;

import cn.zalvovo.joker.StatsHelper;
import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.ui.HomeFragment;
import cn.zalvovo.joker.ui.user.PersonalCenterFragment;

class PublishCallback extends ApiCallback<Void> {
    final PublishFragment owner;

    PublishCallback(PublishFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Context context, ErrorCode error, AdSlotConfig config) {
        owner.onPublishFailed(error.message);
    }

    @Override
    public void onSuccess(Context context, Void result, AdSlotConfig config) {
        StatsHelper.onEvent(context, "发布晒晒", null);
        owner.progressDialog.dismiss();
        // sourceTag names the screen that opened publishing; any value other than the topic tag
        // refreshes the page currently shown in the personal center.
        if (owner.sourceTag.equals("TopicFragment")) {
            HomeFragment fragment = (HomeFragment) owner.getActivity().getSupportFragmentManager().findFragmentByTag("HomeFragment");
            TopicFragment topicFragment = (TopicFragment) fragment.getFragment(2);
            topicFragment.refresh();
        } else {
            PersonalCenterFragment mFragment = (PersonalCenterFragment) owner.getActivity().getSupportFragmentManager().findFragmentByTag("PersonalCenterFragment");
            final MyArticleFragment articleFragment =
                    (MyArticleFragment) mFragment.getCurrentFragment();
            articleFragment.refresh();
        }
        // Leaving the publish page only after the refresh call means the list behind it has
        // already been asked to reload.
        owner.goBack();
    }

    @Override
    public void onFinish(Context context, ErrorCode error, AdSlotConfig config) {

    }
}
