/*
 * Custom animation that turns a view in two stages and fades it out in the second half.
 * applyTransformation tilts it from 0 to fromDegree over the first 35% of the interpolated time.
 * It then turns it from fromDegree to toDegree over the remaining 65%. The rotation is about the
 * pivot that initialize resolves to the view's centre.
 */
package cn.zalvovo.joker.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotateFadeAnimation extends Animation {
	private int pivotXType = RELATIVE_TO_SELF;
	private int pivotYType = RELATIVE_TO_SELF;
	private float pivotXValue = 0.5f;
	private float pivotYValue = 0.5f;
	private float pivotX;
	private float pivotY;
	private float startAlpha = 1.0f;
	private float endAlpha = 0.0f;
	private float startDegree = 0;
	private float fromDegree;
	private float toDegree;

	public RotateFadeAnimation(float fromDegree, float toDegree) {
		this.fromDegree = fromDegree;
		this.toDegree = toDegree;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		float alpha = startAlpha;
		float degree = 0;
		float match = 0.35f;
		// With -15 and -45, the angle is -7.5 at t 0.175, -15 at t 0.35 and -30 at t 0.675.
		if (interpolatedTime < match) {
			degree = startDegree
					+ (fromDegree - startDegree)
					* ((interpolatedTime - 0f) / match);// 0~0.35f
		} else if (interpolatedTime <= 1f) {
			degree = fromDegree
					+ (toDegree - fromDegree) * ((interpolatedTime - match) / 0.65f);// 0.35f~1f
		}
		// Both pivots are 0 only before initialize runs or for a zero-size view. In that case the
		// view turns about its origin and no fade is applied.
		if (pivotX == 0f && pivotY == 0f) {
			t.getMatrix().setRotate(degree);
		} else {
			t.getMatrix().setRotate(degree, pivotX, pivotY);
			if (interpolatedTime > 0.5 && interpolatedTime <= 1f) {
				// Alpha is 1 minus the time and is set only past the midpoint, so the view stays
				// opaque until t 0.5, is about 0.5 just after it, and reaches 0 at t 1.
				alpha = startAlpha + (interpolatedTime) * (endAlpha - startAlpha);
				t.setAlpha(alpha);
			}
		}
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// RELATIVE_TO_SELF with 0.5 puts the pivot at half the view's own width and height; for
		// example, 24 for a 48 px icon.
		this.pivotX = resolveSize(pivotXType, pivotXValue, width,
				parentWidth);
		this.pivotY = resolveSize(pivotYType, pivotYValue, height,
				parentHeight);
	}

}
