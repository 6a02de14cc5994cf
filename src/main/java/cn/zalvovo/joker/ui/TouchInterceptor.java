/*
 * Answers the sliced layout's intercept query with a plain rule on orientation and horizontal
 * movement; event, yMovement and gestureInProgress are not consulted.
 */
package cn.zalvovo.joker.ui;

import android.view.MotionEvent;

import org.aurora.library.views.slicenoodles.a;

class TouchInterceptor implements a {

    final SwipeExitFragment fragment;

    TouchInterceptor(SwipeExitFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean a(MotionEvent event, float xMovement, float yMovement,
                                        boolean gestureInProgress,int orientation) {
        // True for orientation 1 or 2, or for any positive xMovement; for example orientation 0
        // with xMovement -5 gives false, and with 3 gives true.
        return (orientation == 1)
                || (orientation == 2) || (xMovement > 0);
    }
}
