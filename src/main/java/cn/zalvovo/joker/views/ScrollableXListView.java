package cn.zalvovo.joker.views;

import android.content.Context;
import android.util.AttributeSet;

import org.aurora.library.views.list.xlistview.XListView;

/**
 * An XListView inside a scrolling page: it takes the height of all its rows, so the page scrolls
 * rather than the list.
 */
public class ScrollableXListView extends XListView {

    public ScrollableXListView(Context context) {
        super(context);
    }

    public ScrollableXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the list measure all its rows. The shift by 2 keeps the
        // size within the 30 bits a MeasureSpec holds beside its mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
