// Stand-in for org.aurora.library.views.slicenoodles.a (outside library, name kept as the app uses
// it): asked whether the slice layout takes a horizontal touch gesture for the swipe exit.
package org.aurora.library.views.slicenoodles;

import android.view.MotionEvent;

public interface a {
    /** orientation: 1 moving right, 2 moving left; true takes the gesture. */
    boolean a(MotionEvent event, float xMovement, float yMovement, boolean gestureInProgress, int orientation);
}
