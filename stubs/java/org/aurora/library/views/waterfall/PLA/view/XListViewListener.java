// Stand-in for the waterfall's refresh listener of the outside library
// (org.aurora.library.views.waterfall.PLA.view.XListViewListener).
package org.aurora.library.views.waterfall.PLA.view;

public interface XListViewListener {
    void onRefresh(PlaWaterfallListView listView);

    void onLoadMore(PlaWaterfallListView listView);
}
