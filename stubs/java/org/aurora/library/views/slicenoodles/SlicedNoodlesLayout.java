// Stand-in for org.aurora.library.views.slicenoodles.SlicedNoodlesLayout (outside library): a
// RelativeLayout page that can be dragged to the right; released past a third of its width it
// calls the exit listener, otherwise it slides back.
package org.aurora.library.views.slicenoodles;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class SlicedNoodlesLayout extends RelativeLayout {

    private final int touchSlop;
    private e exitListener;
    private a interceptAdapter;
    private float downX;
    private float downY;
    private boolean dragging;

    public SlicedNoodlesLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSliceExitListener(e listener) {
        exitListener = listener;
    }

    public void setInterceptTouchEventAdapter(a adapter) {
        interceptAdapter = adapter;
    }

    /** Starts dragging once the move is mostly horizontal, beyond the slop, and the adapter agrees. */
    private boolean track(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = interceptAdapter == null || interceptAdapter.a(ev, dx, dy, false, dx > 0 ? 1 : 2);
            if (dragging && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return track(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (track(ev)) {
                    scrollTo(-(int) Math.max(0, dx), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean exit = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f;
                dragging = false;
                if (exit && exitListener != null) {
                    scrollTo(-getWidth(), 0);
                    exitListener.a(this);
                } else {
                    scrollTo(0, 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
