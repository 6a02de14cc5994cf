package cn.zalvovo.joker.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The drawer toggle icon: three bars at progress 0 that turn into a back arrow at progress 1.
 */
public class ProgressDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private final boolean rtl;
    private float progress;

    public ProgressDrawable(Activity activity, Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // The direction is read once at construction; a later change of layout direction is not
        // seen.
        rtl = activity.getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        // Square caps extend each line end by half the stroke width.
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    /** 0 shows the bars, 1 the arrow. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // At density 2, half is 18 px and gap 10 px: bars 36 px wide and 10 px apart.
        float half = 9 * density;
        float gap = 5 * density;
        // The outer bars' left ends meet at the middle bar's left end (the arrow's tip) while
        // their right ends fold in to make the two arms of the head.
        float arm = half * 0.7f;
        path.rewind();
        path.moveTo(-half, 0);
        path.lineTo(half, 0);
        for (int side = -1; side <= 1; side += 2) {
            // At progress 0 each outer bar runs from (half, ±gap) to (-half, ±gap). At 1 it runs
            // from (-half+arm, ±arm) to (-half, 0). At density 1 that is from (-2.7, ±6.3) to (-9,
            // 0).
            path.moveTo(lerp(half, -half + arm), side * lerp(gap, arm));
            path.lineTo(-half, side * lerp(gap, 0));
        }
        canvas.save();
        // The path is built around the origin, so it is moved to the centre of the bounds.
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        if (rtl) {
            // The arrow points to where back lies, so it is mirrored for right-to-left layouts.
            canvas.scale(-1, 1);
        }
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    private float lerp(float from, float to) {
        // progress is not clamped; values outside 0..1 extend the motion past the bars or the
        // arrow.
        return from + (to - from) * progress;
    }

    @Override
    public int getIntrinsicWidth() {
        // A 24 dp box; the shape spans 18 dp plus the stroke.
        return (int) (24 * density);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (24 * density);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Only strokes are painted, so the rest of the box stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
