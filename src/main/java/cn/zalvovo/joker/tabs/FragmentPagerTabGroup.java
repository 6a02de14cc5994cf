package cn.zalvovo.joker.tabs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of tabs over a ViewPager of fragments; tab i shows page i, added in addTab order.
 */
public class FragmentPagerTabGroup extends LinearLayout {

    final List<Fragment> fragments = new ArrayList<Fragment>();
    final List<String> tags = new ArrayList<String>();
    final ViewPager pager;
    private final TabWidgetBar tabBar;
    private FragmentPagerAdapter adapter;

    public FragmentPagerTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new TabWidgetBar(context, this);
        addView(tabBar, LayoutParams.MATCH_PARENT,
                (int) (44 * getResources().getDisplayMetrics().density));
        pager = new ViewPager(context);
        // Height 0 with weight 1 gives the pager all the room below the bar.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Pages live in the activity's fragment manager inside the pager, found by the pager's view id:
     * id is that id, or another free one when a view in the window holds it already (another tab
     * group).
     */
    public void setup(int id) {
        // The context must be a FragmentActivity, or the casts throw.
        Activity activity = (Activity) getContext();
        // This loops until no view in the window has the id; generateViewId needs API 17.
        while (activity.findViewById(id) != null) {
            id = View.generateViewId();
        }
        pager.setId(id);
        adapter = new FragmentPagerAdapter(((FragmentActivity) activity).getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
                // Pages are attached now, so their titles can be read.
                tabBar.updateTitles();
            }
        };
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(tabBar);
    }

    public TabWidgetBar getTabWidgetBar() {
        return tabBar;
    }

    /** The tag labels the tab until the page's own title can be read. */
    public void addTab(String tag, Class<? extends Fragment> cls, Bundle args) {
        // The fragment is made now, and getItem always returns this same instance.
        fragments.add(Fragment.instantiate(getContext(), cls.getName(), args));
        tags.add(tag);
        tabBar.addTab(tag);
        // setup must have run first, because the adapter is created there.
        adapter.notifyDataSetChanged();
    }

    public void setPagerOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public void setCurrentTab(int index) {
        pager.setCurrentItem(index);
        // The tab is selected directly too, since setCurrentItem to the page already shown fires
        // no onPageSelected.
        tabBar.select(index);
    }

    public int getCurrentTab() {
        return pager.getCurrentItem();
    }

    /** Index follows addTab order. */
    public Fragment getFragment(int index) {
        return fragments.get(index);
    }
}
