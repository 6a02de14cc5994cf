package cn.zalvovo.joker.ui;

import android.widget.ImageView;

/**
 * Removes the flying bad-vote icon from the detail container when its animation ends, as the
 * good-vote one does.
 */
class BadIconAnimationListener extends GoodIconAnimationListener {

    /**
     * Uses the same callback and icon fields, so the icon is removed in the inherited
     * onAnimationEnd.
     */
    BadIconAnimationListener(VoteAnimationCallback callback, ImageView icon) {
        super(callback, icon);
    }
}
