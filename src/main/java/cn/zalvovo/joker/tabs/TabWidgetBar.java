/*
 * Builds one centred, equal-width label per page and keeps it in step with the pager: pager
 * callbacks and clicks update position and offset, which dispatchDraw turns into the drawable's
 * place under the labels. FragmentPagerTabGroup calls addTab, select and updateTitles, and
 * updateTitles pairs child i with the group's fragment i and tag i.
 */
package cn.zalvovo.joker.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import cn.zalvovo.joker.ui.BaseFragment;

import com.zazaj.joke.yingshitaici.R;

/**
 * The tab strip of a FragmentPagerTabGroup: one label per page and a drawable under the selected
 * one.
 */
public class TabWidgetBar extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Supplies the fragment and tag lists read by updateTitles and takes clicks through
     * setCurrentTab.
     */
    private final FragmentPagerTabGroup group;
    private final int selectedColor;
    private final int normalColor;
    private Drawable animDrawable;
    private boolean follow;
    /**
     * position is the page being shown or scrolled from; offset runs from 0 to 1 towards the next
     * page.
     */
    private int position;
    private float offset;

    TabWidgetBar(Context context, FragmentPagerTabGroup group) {
        super(context);
        this.group = group;
        selectedColor = getResources().getColor(R.color.bar_bg);
        normalColor = getResources().getColor(R.color.text_grey);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /** follow: the drawable slides with the pages as they scroll; otherwise it jumps on selection. */
    public void setAnimDrawable(Drawable drawable, boolean follow) {
        this.animDrawable = drawable;
        this.follow = follow;
        invalidate();
    }

    void addTab(String label) {
        TextView tab = new TextView(getContext());
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(16);
        // A tab added at the current position starts highlighted, as the first tab does when
        // position is 0.
        tab.setTextColor(getChildCount() == position ? selectedColor : normalColor);
        // The tag is the tab's index, which onClick reads back.
        tab.setTag(getChildCount());
        tab.setOnClickListener(this);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    void select(int index) {
        position = index;
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? selectedColor : normalColor);
        }
        invalidate();
    }

    /** Labels each tab with its page's title (BaseFragment.getTitle), or its tag without one. */
    void updateTitles() {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i, fragment i and tag i line up only because addTab in the group adds to all
            // three together.
            String title = titleOf(group.fragments.get(i));
            ((TextView) getChildAt(i)).setText(title != null ? title : group.tags.get(i));
        }
    }

    private static String titleOf(Fragment page) {
        // A page that is not attached keeps its tag as its label.
        if (!(page instanceof BaseFragment) || !page.isAdded()) {
            return null;
        }
        try {
            // getTitle is protected: screens override it as such.
            Method getTitle = BaseFragment.class.getDeclaredMethod("getTitle");
            getTitle.setAccessible(true);
            return (String) getTitle.invoke(page);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animDrawable == null || getChildCount() == 0) {
            return;
        }
        // Example: width 720 with 3 tabs gives 240; position 1 with offset 0.5 puts left at 360
        // when following, or at 240 when not.
        int tabWidth = getWidth() / getChildCount();
        int left = (int) ((position + (follow ? offset : 0)) * tabWidth);
        // At least 1 pixel tall, since a drawable with no intrinsic height reports -1.
        int height = Math.max(animDrawable.getIntrinsicHeight(), 1);
        animDrawable.setBounds(left, getHeight() - height, left + tabWidth, getHeight());
        animDrawable.draw(canvas);
    }

    @Override
    public void onClick(View v) {
        // Moves the pager and recolours the labels at once.
        group.setCurrentTab((Integer) v.getTag());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called on every scroll frame, so the drawable follows the finger when follow is set.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Also resets offset to 0 and recolours the labels.
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
