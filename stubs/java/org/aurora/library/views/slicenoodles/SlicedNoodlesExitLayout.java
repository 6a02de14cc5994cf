// Stand-in for org.aurora.library.views.slicenoodles.SlicedNoodlesExitLayout (outside library): the
// swipe-to-exit page that wraps a fragment's content.
package org.aurora.library.views.slicenoodles;

import android.content.Context;

public class SlicedNoodlesExitLayout extends SlicedNoodlesLayout {

    public SlicedNoodlesExitLayout(Context context) {
        super(context);
    }
}
