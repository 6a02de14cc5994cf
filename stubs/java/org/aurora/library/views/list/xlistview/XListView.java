// Stand-in for org.aurora.library.views.list.xlistview.XListView (outside library): a ListView with a
// pull-down refresh header (adapter position 0) and a tap-to-load-more footer (last position), the
// footer shown only while setPullLoadEnable(true).
package org.aurora.library.views.list.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

    private final TextView header;
    private final TextView footer;
    private final int threshold;
    private XListViewListener listener;
    private boolean loadEnabled;
    private boolean refreshing;
    private boolean loading;
    private boolean pulling;
    private float lastY;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = row(context, "下拉刷新");
        header.setHeight(0);
        LinearLayout headerBox = new LinearLayout(context);
        headerBox.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerBox, null, false);
        footer = row(context, "查看更多");
        footer.setMinHeight(threshold);
        footer.setVisibility(GONE);
        LinearLayout footerBox = new LinearLayout(context);
        footerBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadEnabled && !loading && listener != null) {
                    loading = true;
                    footer.setText("正在加载...");
                    listener.onLoadMore(XListView.this);
                }
            }
        });
        footerBox.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footerBox, null, false);
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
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
        } else if (action == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = ev.getY() - lastY;
            lastY = ev.getY();
            boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
            if (atTop && (dy > 0 || pulling)) {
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
