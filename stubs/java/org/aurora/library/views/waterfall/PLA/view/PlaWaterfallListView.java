// Stand-in for org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView (outside library): the
// adapter's item views in two columns (even positions left, odd right) under a pull-down refresh
// header, with a tap-to-load-more footer shown only while setPullLoadEnable(true).
package org.aurora.library.views.waterfall.PLA.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.aurora.library.views.waterfall.PLA.lib.internal.PLA_AdapterView;

public class PlaWaterfallListView extends PLA_AdapterView<ListAdapter> {

    private final TextView header;
    private final LinearLayout[] columns = new LinearLayout[2];
    private final TextView footer;
    private final int threshold;
    private ListAdapter adapter;
    private XListViewListener listener;
    private boolean pullEnabled = true;
    private boolean loadEnabled;
    private boolean refreshing;
    private boolean loading;
    private boolean pulling;
    private float lastY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public PlaWaterfallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        header = row(context, "下拉刷新");
        content.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer = row(context, "查看更多");
        footer.setMinHeight(threshold);
        footer.setVisibility(GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadEnabled && !loading && listener != null) {
                    loading = true;
                    footer.setText("正在加载...");
                    listener.onLoadMore(PlaWaterfallListView.this);
                }
            }
        });
        content.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        for (LinearLayout column : columns) {
            column.removeAllViews();
        }
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            LinearLayout column = columns[i % 2];
            View view = adapter.getView(i, null, column);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = lp == null || lp.height == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : lp.height;
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, position);
                }
            });
            column.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /** With false the list cannot be pulled to refresh at all (e.g. inside a detail page). */
    public void setPullEnable(boolean enable) {
        pullEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
        lp.height = Math.max(height, 0);
        header.setLayoutParams(lp);
        header.setText(refreshing ? "正在刷新..." : lp.height >= threshold ? "松开刷新" : "下拉刷新");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            pulling = false;
        } else if (action == MotionEvent.ACTION_MOVE && pullEnabled && !refreshing) {
            float dy = ev.getY() - lastY;
            lastY = ev.getY();
            if (getScrollY() == 0 && (dy > 0 || pulling)) {
                if (!pulling) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                setHeaderHeight(header.getLayoutParams().height + (int) (dy / 1.8f));
                return true;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pulling) {
            pulling = false;
            if (header.getLayoutParams().height >= threshold && listener != null) {
                refreshing = true;
                setHeaderHeight(threshold);
                listener.onRefresh(this);
            } else {
                setHeaderHeight(0);
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
