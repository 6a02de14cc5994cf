/*
 * Forwards the swipe-exit event from the sliced layout to the fragment's onSliceExit, which goes
 * back unless a subclass overrides it; the layout argument is ignored.
 */
package cn.zalvovo.joker.ui;

import org.aurora.library.views.slicenoodles.SlicedNoodlesLayout;

class SliceExitHandler implements org.aurora.library.views.slicenoodles.e {

    final SwipeExitFragment fragment;

    SliceExitHandler(SwipeExitFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void a(SlicedNoodlesLayout startingLayout) {
        fragment.onSliceExit();
    }
}
