/*
 * Handles the result of a praise or bad-review request for one card, and only onSuccess acts on
 * it. It records the vote in RecordDao, logs a stats event and raises both the shown count and the
 * stored count. It then adds a copy of the matching icon to the card's animContainer. The copy
 * rises while it rotates and fades, and is removed when the animation ends. praiseType 0 takes the
 * good-review branch; any other value takes the bad-review branch.
 */
package cn.zalvovo.joker.adapter;

import android.content.Context;
import android.view.animation.Animation;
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

class PraiseCallback extends ApiCallback<Object> {

	final JokerAdapter adapter;
	final JokerInfo info;
	/**
	 * 0 selects the good-review branch; every other value is handled as a bad review.
	 */
	final int praiseType;
	final CardHolder holder;

	PraiseCallback(JokerAdapter adapter, JokerInfo info, int praiseType, CardHolder holder) {
		this.adapter = adapter;
		this.info = info;
		this.praiseType = praiseType;
		this.holder = holder;
	}

	@Override
	public void onFailure(Context context, ErrorCode code, AdSlotConfig config) {
	}

	@Override
	public void onSuccess(Context context, Object obj, AdSlotConfig config) {
		RecordDao.getInstance().save(info.id, praiseType);
		if (praiseType == 0) {
			StatsHelper.onEvent(context, "好评", null);
			// The text is set from the old count plus one before the field is incremented, so both
			// end at the same value; for example, 12 becomes 13 on screen and in info.
			holder.goodCount.setText((info.good_amount + 1) + "");
			info.good_amount++;

			// getLocationInWindow fills index 0 with x and index 1 with y in window coordinates.
			// Subtracting the container's window position below gives the icon's offset inside
			// animContainer.
			int[] location = new int[2];
			holder.goodIcon.getLocationInWindow(location);

			int width = holder.goodIcon.getWidth();
			int height = holder.goodIcon.getHeight();
			final ImageView imageView = new ImageView(context);
			imageView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.good));
			// The floating copy gets the same size as the original icon.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
			int[] parentLocation = new int[2];
			holder.animContainer.getLocationInWindow(parentLocation);
			// The copy is added at the container's top-left corner. The translate deltas, not the
			// layout params, place it over the icon.
			holder.animContainer.addView(imageView, lp);
			int fromXDelta = location[0] - parentLocation[0];
			// The copy starts 40 px above the icon and rises 300 px more. For example, an icon at
			// window y 900 and a container at 500 give fromYDelta 360, which ends at 60.
			int fromYDelta = location[1] - parentLocation[1] - 40;
			// The start and end X values are equal, so the copy moves straight up.
			TranslateAnimation translateAnimation = new TranslateAnimation(
					fromXDelta, fromXDelta, fromYDelta, fromYDelta - 300);
			translateAnimation.setDuration(2000);
			// The copy tilts to -15 degrees over the first 35% of the run, then on to -45 degrees,
			// fading in the second half.
			RotateFadeAnimation alphaAnimation = new RotateFadeAnimation(-15, -45);
			alphaAnimation.setDuration(2000);
			// Passing true makes both child animations share the set's decelerating interpolator,
			// so the rise and the tilt slow down together.
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setInterpolator(new DecelerateInterpolator(2f));
			animationSet.addAnimation(translateAnimation);
			animationSet.addAnimation(alphaAnimation);
			// Fill-after keeps the last faded frame until the copy is removed, so it does not snap
			// back to its start position first.
			animationSet.setFillAfter(true);
			animationSet.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Removing the copy stops repeated votes from leaving views behind in
					// animContainer.
					holder.animContainer.removeView(imageView);
				}
			});
			imageView.startAnimation(animationSet);
		} else {
			// Same steps as the good-review branch, using the bad count, the bad icon and the bad
			// drawable.
			StatsHelper.onEvent(context, "差评", null);
			holder.badCount.setText((info.negative_amount + 1) + "");
			info.negative_amount++;

			int[] location = new int[2];
			holder.badIcon.getLocationInWindow(location);

			int width = holder.badIcon.getWidth();
			int height = holder.badIcon.getHeight();
			final ImageView imageView = new ImageView(context);
			imageView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.bad));
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);

			int[] parentLocation = new int[2];
			holder.animContainer.getLocationInWindow(parentLocation);

			holder.animContainer.addView(imageView, lp);
			int fromXDelta = location[0] - parentLocation[0];
			int fromYDelta = location[1] - parentLocation[1] - 40;
			TranslateAnimation translateAnimation = new TranslateAnimation(
					fromXDelta, fromXDelta, fromYDelta, fromYDelta - 300);
			translateAnimation.setDuration(2000);
			RotateFadeAnimation alphaAnimation = new RotateFadeAnimation(-15, -45);
			alphaAnimation.setDuration(2000);
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setInterpolator(new DecelerateInterpolator(2f));
			animationSet.addAnimation(translateAnimation);
			animationSet.addAnimation(alphaAnimation);
			animationSet.setFillAfter(true);
			animationSet.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					holder.animContainer.removeView(imageView);
				}
			});
			imageView.startAnimation(animationSet);
		}
	}

	@Override
	public void onFinish(Context context, ErrorCode code, AdSlotConfig config) {
	}
}
