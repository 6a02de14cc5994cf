/*
 * After a successful vote call, records the vote locally by joke id and vote type, logs a stats
 * event and raises the matching counter on screen and on the joke. It then flies a copy of the
 * good or bad icon upward from the original icon's position. Type 0 is a good vote and any other
 * value takes the bad branch. The copy is added to detailContainer and animated by a translation
 * plus a RotateFadeAnimation over two seconds, with a listener that receives the icon. After
 * either branch the fragment's tab is refreshed, while failure and finish do nothing.
 */
package cn.zalvovo.joker.ui;

import android.content.Context;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zalvovo.joker.StatsHelper;
import cn.zalvovo.joker.anim.RotateFadeAnimation;
import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.dao.RecordDao;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.JokerInfo;

import com.zazaj.joke.yingshitaici.R;

class VoteAnimationCallback extends ApiCallback<Object> {
    final JokeDetailFragment detailFragment;
    final JokerInfo joke;
    final int voteType;

    VoteAnimationCallback(JokeDetailFragment detailFragment, JokerInfo joke, int voteType) {
        this.detailFragment = detailFragment;
        this.joke = joke;
        this.voteType = voteType;
    }

    @Override
    public void onSuccess(Context context, Object o, AdSlotConfig config) {
        RecordDao.getInstance().save(joke.id.intValue(), voteType);
        ImageView goodIcon;
        if (voteType == 0) {
            StatsHelper.onEvent(context, "好评", null);
            // The label shows the count plus one before the field is updated; for example, a
            // good_amount of 7 shows 8 and the field then becomes 8.
            detailFragment.goodPraiseCount.setText("" + (joke.good_amount.intValue() + 1));
            joke.good_amount = Integer.valueOf(joke.good_amount.intValue() + 1);
            int[] iconLocation = new int[2];
            // Window coordinates are taken for both the icon and the container, so their
            // difference gives the icon's vertical offset inside the container.
            detailFragment.goodPraiseIcon.getLocationInWindow(iconLocation);
            int iconWidth = detailFragment.goodPraiseIcon.getWidth();
            int iconHeight = detailFragment.goodPraiseIcon.getHeight();
            goodIcon = new ImageView(context);
            goodIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.good));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
            int[] containerLocation = new int[2];
            detailFragment.detailContainer.getLocationInWindow(containerLocation);
            // The flying icon is added to the container so it can animate above the layout; the
            // listener passed below removes it when the animation ends.
            detailFragment.detailContainer.addView(goodIcon, layoutParams);
            int left = iconLocation[0];
            // x stays the icon's window x, while y is made relative to the container and raised by
            // 40 pixels; for example, an icon at y 900 in a container at y 100 starts at 760 and
            // ends at 460.
            int top = (iconLocation[1] - containerLocation[1]) - 40;
            int toY = top - 300;
            // Both x values are equal, so the icon moves straight up by 300 pixels.
            TranslateAnimation animation = new TranslateAnimation((float) left, (float) left, (float) top, (float) toY);
            animation.setDuration(2000L);
            // The good branch uses -15 and -45 here, while the bad branch uses -5 and 30.
            RotateFadeAnimation rotateFade = new RotateFadeAnimation(-15.0f, -45.0f);
            rotateFade.setDuration(2000L);
            // true makes the set's decelerating interpolator apply to both child animations
            // together.
            AnimationSet set = new AnimationSet(true);
            set.setInterpolator(new DecelerateInterpolator(2.0f));
            set.addAnimation(animation);
            set.addAnimation(rotateFade);
            // Keeps the icon at its end position and state once the two seconds are over.
            set.setFillAfter(true);
            set.setAnimationListener(new GoodIconAnimationListener(this, goodIcon));
            goodIcon.startAnimation(set);
        } else {
            StatsHelper.onEvent(context, "差评", null);
            // Same display-then-increment order as the good branch; for example, a negative_amount
            // of 3 shows 4 and the field then becomes 4.
            detailFragment.badPraiseCount.setText("" + (joke.negative_amount.intValue() + 1));
            joke.negative_amount = Integer.valueOf(joke.negative_amount.intValue() + 1);
            int[] iconLocation = new int[2];
            detailFragment.badPraiseIcon.getLocationInWindow(iconLocation);
            int iconWidth = detailFragment.badPraiseIcon.getWidth();
            int iconHeight = detailFragment.badPraiseIcon.getHeight();
            ImageView badIcon = new ImageView(context);
            badIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bad));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
            int[] containerLocation = new int[2];
            detailFragment.detailContainer.getLocationInWindow(containerLocation);
            detailFragment.detailContainer.addView(badIcon, layoutParams);
            int left = iconLocation[0];
            // Same placement as the good icon: 40 pixels above the original's position relative to
            // the container, then rising 300.
            int top = (iconLocation[1] - containerLocation[1]) - 40;
            int toY = top - 300;
            TranslateAnimation animation = new TranslateAnimation((float) left, (float) left, (float) top, (float) toY);
            animation.setDuration(2000L);
            RotateFadeAnimation rotateFade = new RotateFadeAnimation(-5.0f, 30.0f);
            rotateFade.setDuration(2000L);
            AnimationSet set = new AnimationSet(true);
            set.setInterpolator(new DecelerateInterpolator(2.0f));
            set.addAnimation(animation);
            set.addAnimation(rotateFade);
            set.setFillAfter(true);
            set.setAnimationListener(new BadIconAnimationListener(this, badIcon));
            badIcon.startAnimation(set);
        }
        // Runs right after the animation starts, not when it ends.
        detailFragment.refreshTabFragment(detailFragment.fragmentTag, detailFragment.position);
    }

    @Override
    public void onFinish(Context context, ErrorCode errorCode, AdSlotConfig config) {
    }

    @Override
    public void onFailure(Context context, ErrorCode errorCode, AdSlotConfig config) {
    }
}
