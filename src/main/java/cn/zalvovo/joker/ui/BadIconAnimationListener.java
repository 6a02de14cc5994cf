package cn.zalvovo.joker.ui;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Removes the flying bad-vote icon from the detail container when its animation ends.
 */
class BadIconAnimationListener implements Animation.AnimationListener {
    final VoteAnimationCallback callback;
    final ImageView icon;

    BadIconAnimationListener(VoteAnimationCallback callback, ImageView icon) {
        this.callback = callback;
        this.icon = icon;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.detailFragment.detailContainer.removeView(icon);
    }
}
