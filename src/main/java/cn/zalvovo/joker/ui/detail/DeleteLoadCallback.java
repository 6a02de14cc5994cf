/*
 * Handles the reply to deleting a show. Each outcome gets a toast. Then onFinish dismisses the
 * loading dialog, refreshes the two lists that can contain the show and closes the detail page.
 * Both lists are reached through parent fragments found by tag in the activity's fragment manager.
 * Page index 2 of each parent is cast to the list type, so those indexes must match the parents'
 * page order.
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

class DeleteLoadCallback extends ApiCallback<Void> {
    final ShowDetailDeleteListener parent;

    DeleteLoadCallback(ShowDetailDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Context context, ErrorCode errorCode, AdSlotConfig adSlotConfig) {
        ToastUtils.show(R.string.delete_failed);
    }

    @Override
    public void onSuccess(Context context, Void aVoid, AdSlotConfig adSlotConfig) {
        ToastUtils.show(R.string.delete_success);
    }

    @Override
    public void onFinish(Context context, ErrorCode errorCode, AdSlotConfig adSlotConfig) {
        // The dialog may already be gone, because ShowDetailDeleteListener makes it cancelable.
        if (parent.fragment.dialog != null && parent.fragment.dialog.isShowing()) {
            parent.fragment.dialog.dismiss();
        }

        // 刷新话题列表
        HomeFragment hf = (HomeFragment) parent.fragment.getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag("HomeFragment");
        if (hf != null) {
            TopicFragment tf = (TopicFragment) hf.getFragment(2);
            if (tf != null)
                tf.refresh();
        }

        // 刷新个人中心的我的晒晒列表
        PersonalCenterFragment pcf = (PersonalCenterFragment) parent.fragment.getActivity()
                .getSupportFragmentManager()
                .findFragmentByTag("PersonalCenterFragment");
        if (pcf != null) {
            MyArticleFragment maf = (MyArticleFragment) pcf.getFragment(2);
            maf.refresh();
        }

        // go back
        parent.fragment.goBack();
    }
}
