/*
 * Callback whose only work is in onFinish. After any outcome, it looks up the fragment tagged
 * PersonalCenterFragment in the activity's support fragment manager. It then takes that fragment's
 * child at index 1, casts it to BrowseHistoryFragment and asks it to refresh.
 */
package cn.zalvovo.joker.ui;

import android.content.Context;

import cn.zalvovo.joker.PageCallback;
import cn.zalvovo.joker.ui.user.BrowseHistoryFragment;
import cn.zalvovo.joker.ui.user.PersonalCenterFragment;

class PersonalCenterRefresher extends PageCallback<Void> {
    final JokeDetailFragment detailFragment;

    PersonalCenterRefresher(JokeDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onSuccess(Context context, Void avoid) {
    }

    @Override
    public void onFailure(Context context, String error) {
    }

    @Override
    public void onFinish(Context context, String result) {
        // A null view means the detail fragment has no view, so the lookup through its activity is
        // skipped.
        if (detailFragment.getView() != null) {
            PersonalCenterFragment fragment = (PersonalCenterFragment) detailFragment.getActivity().getSupportFragmentManager().findFragmentByTag("PersonalCenterFragment");
            // Either lookup may return null, in which case nothing is refreshed.
            if (fragment != null) {
                BrowseHistoryFragment historyFragment = (BrowseHistoryFragment) fragment.getFragment(1);
                if (historyFragment != null) {
                    historyFragment.refresh();
                }
            }
        }
    }
}
