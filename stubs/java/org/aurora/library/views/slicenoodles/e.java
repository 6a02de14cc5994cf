// Stand-in for org.aurora.library.views.slicenoodles.e (outside library, name kept as the app uses
// it): told when the page has been swiped away.
package org.aurora.library.views.slicenoodles;

public interface e {
    void a(SlicedNoodlesLayout layout);
}
