/*
 * Hosts a drawer layout. When the view is created, it sets the drawer shadow and wires the search
 * view and the toggle button to one click listener. It also gives the toggle a ProgressDrawable
 * and registers a DrawerProgressListener holding that button. It then places HomeFragment in the
 * content container and SettingFragment in the drawer container. toggleDrawer opens the start-side
 * drawer when it is closed and closes it when it is open.
 */
package cn.zalvovo.joker.ui;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zalvovo.joker.views.ProgressDrawable;

import com.zazaj.joke.yingshitaici.R;

public class MainFragment extends BaseFragment {
    private DrawerLayout drawerLayout;
    private View.OnClickListener clickListener = new ToggleClickListener(this);

    /**
     * replace removes any fragment already in content_container, so a repeated call leaves a
     * single HomeFragment there, tagged HomeFragment.
     */
    private void addHomeFragment() {
        HomeFragment homeFragment = new HomeFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.content_container, homeFragment, "HomeFragment")
                .commit();
    }

    /**
     * Same replace pattern for the drawer container, so it holds only the SettingFragment tagged
     * SettingFragment.
     */
    private void addSettingFragment() {
        SettingFragment settingFragment = new SettingFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.drawer_container, settingFragment, "SettingFragment")
                .commit();
    }

    private void initViews(View view) {
        this.drawerLayout = (DrawerLayout) view.findViewById(R.id.drawerlayout);
        // Gravity.START puts the drawer and its shadow on the leading edge.
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_left_shadow, Gravity.START);
        ProgressDrawable progressDrawable = new ProgressDrawable(getActivity(), view.getContext());
        view.findViewById(R.id.search_tag).setOnClickListener(this.clickListener);
        ImageView toggleButton = (ImageView) view.findViewById(R.id.toggle_tag);
        toggleButton.setImageDrawable(progressDrawable);
        toggleButton.setOnClickListener(this.clickListener);
        this.drawerLayout.setDrawerListener(new DrawerProgressListener(this, toggleButton));
    }

    @Override
    public void toggleDrawer() {
        // Checks the same start-edge drawer that setDrawerShadow configured.
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
        } else {
            this.drawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout params on the layout's root element are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_main, null);
        // Must run before any toggleDrawer call, because drawerLayout is assigned only here.
        initViews(view);
        addHomeFragment();
        addSettingFragment();
        return view;
    }
}
