// Stand-in for org.aurora.library.views.list.xlistview.XListViewListener (outside library).
package org.aurora.library.views.list.xlistview;

public interface XListViewListener {
    void onRefresh(XListView listView);

    void onLoadMore(XListView listView);
}
