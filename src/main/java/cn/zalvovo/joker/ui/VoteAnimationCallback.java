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
        // The vote is recorded locally before any UI work, for both vote types.
        RecordDao.getInstance().save(joke.id.intValue(), voteType);
        ImageView item;
        if (voteType == 0) {
            StatsHelper.onEvent(context, "好评", null);
            // The label is set from the old count plus one before the model is bumped, so both end
            // at the same value.
            detailFragment.goodPraiseCount.setText("" + (joke.good_amount.intValue() + 1));
            joke.good_amount = Integer.valueOf(joke.good_amount.intValue() + 1);
            int[] lls = new int[2];
            detailFragment.goodPraiseIcon.getLocationInWindow(lls);
            int ileft = detailFragment.goodPraiseIcon.getWidth();
            int iheight = detailFragment.goodPraiseIcon.getHeight();
            item = new ImageView(context);
            item.setImageDrawable(context.getResources().getDrawable(R.drawable.good));
            FrameLayout.LayoutParams fparams = new FrameLayout.LayoutParams(ileft, iheight);
            int[] params = new int[2];
            detailFragment.detailContainer.getLocationInWindow(params);
            // The flying icon is added to the container so it can animate above the layout; the
            // listener passed below removes it when the animation ends.
            detailFragment.detailContainer.addView(item, fparams);
            int left = lls[0];
            // Vertical start is the icon's window y made relative to the container, lifted 40
            // pixels; e.g. icon at 900, container at 200 gives 660, rising to 360.
            int top = (lls[1] - params[1]) - 40;
            int toY = top - 300;
            // X stays fixed at the icon's left edge, so the icon only rises.
            TranslateAnimation animation = new TranslateAnimation((float) left, (float) left, (float) top, (float) toY);
            animation.setDuration(2000L);
            // The good icon tilts left between -15 and -45 degrees while fading, unlike the bad
            // icon's -5 to 30.
            RotateFadeAnimation ra = new RotateFadeAnimation(-15.0f, -45.0f);
            ra.setDuration(2000L);
            AnimationSet set = new AnimationSet(true);
            set.setInterpolator(new DecelerateInterpolator(2.0f));
            set.addAnimation(animation);
            set.addAnimation(ra);
            // Keeps the final frame after the 2 second run instead of snapping back to the start.
            set.setFillAfter(true);
            set.setAnimationListener(new GoodIconAnimationListener(this, item));
            item.startAnimation(set);
        } else {
            StatsHelper.onEvent(context, "差评", null);
            detailFragment.badPraiseCount.setText("" + (joke.negative_amount.intValue() + 1));
            joke.negative_amount = Integer.valueOf(joke.negative_amount.intValue() + 1);
            int[] lls2 = new int[2];
            detailFragment.badPraiseIcon.getLocationInWindow(lls2);
            int ileft2 = detailFragment.badPraiseIcon.getWidth();
            int iheight2 = detailFragment.badPraiseIcon.getHeight();
            ImageView item2 = new ImageView(context);
            item2.setImageDrawable(context.getResources().getDrawable(R.drawable.bad));
            FrameLayout.LayoutParams fparams2 = new FrameLayout.LayoutParams(ileft2, iheight2);
            int[] params2 = new int[2];
            detailFragment.detailContainer.getLocationInWindow(params2);
            detailFragment.detailContainer.addView(item2, fparams2);
            int left2 = lls2[0];
            int top2 = (lls2[1] - params2[1]) - 40;
            int toY2 = top2 - 300;
            TranslateAnimation animation2 = new TranslateAnimation((float) left2, (float) left2, (float) top2, (float) toY2);
            animation2.setDuration(2000L);
            RotateFadeAnimation ra2 = new RotateFadeAnimation(-5.0f, 30.0f);
            ra2.setDuration(2000L);
            AnimationSet set2 = new AnimationSet(true);
            set2.setInterpolator(new DecelerateInterpolator(2.0f));
            set2.addAnimation(animation2);
            set2.addAnimation(ra2);
            set2.setFillAfter(true);
            set2.setAnimationListener(new BadIconAnimationListener(this, item2));
            item2.startAnimation(set2);
        }
        // Refreshes the originating list tab so its counts match the detail page.
        detailFragment.refreshTabFragment(detailFragment.fragmentTag, detailFragment.position);
    }

    @Override
    public void onFinish(Context context, ErrorCode errorCode, AdSlotConfig config) {
    }

    @Override
    public void onFailure(Context context, ErrorCode errorCode, AdSlotConfig config) {
    }
}
