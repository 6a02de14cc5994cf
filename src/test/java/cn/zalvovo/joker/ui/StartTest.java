/*
 * Checks app start-up and the banner widget under Robolectric. The splash runs full-screen for
 * about 2.6 s of looper time before MainFragment, its three tabs and the drawer are added, and
 * leaving the activity during that time must add nothing. Back must be pressed twice within two
 * seconds to finish the activity. pump() advances the main looper in 16 ms frames and draws the
 * decor view each frame, which is what drives the drawer slides and the banner's timed page flips
 * here. stop() runs after every test.
 */
package cn.zalvovo.joker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.zalvovo.joker.TestSupport;
import cn.zalvovo.joker.banner.Banner;
import cn.zalvovo.joker.banner.BannerAdapter;
import cn.zalvovo.joker.banner.FlingScroller;
import cn.zalvovo.joker.banner.GalleryIndicator;
import cn.zalvovo.joker.ui.detail.TopicFragment;
import cn.zalvovo.joker.ui.latest.LatestJokesFragment;
import cn.zalvovo.joker.ui.popular.PopularJokesFragment;

import com.zazaj.joke.yingshitaici.R;

/** The start (splash, main screen, drawer), back twice to exit, and the banner widget. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    /** Advances the clock in frames, drawing the window so animations and scrolls run. */
    static void pump(View root, long millis) {
        // One 480×800 off-screen bitmap is reused for every frame. Nothing is shown, but drawing
        // runs each view's draw and scroll computation.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Frames are 16 ms apart, so millis of 0 draws nothing and 1000 gives 63 frames (t = 0,
        // 16, …, 992).
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    @Test
    public void splashThenMainScreenWithTabsAndDrawer() {
        TestSupport.startServer();
        // setup() drives the activity through create, start, resume and visible, so the splash is
        // on screen but its delayed switch has not yet run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        assertNull(manager.findFragmentByTag("MainFragment"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // 2600 ms of looper time lets the splash delay elapse. After it, MainFragment is present
        // and the full-screen flag is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertTrue(manager.findFragmentByTag("MainFragment") instanceof MainFragment);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // content_container holds the HomeFragment, whose tabs 0, 1 and 2 are latest, popular and
        // topic, in that order.
        HomeFragment home = (HomeFragment) manager.findFragmentById(R.id.content_container);
        assertTrue(manager.findFragmentById(R.id.drawer_container) instanceof SettingFragment);
        assertTrue(home.getFragment(0) instanceof LatestJokesFragment);
        assertTrue(home.getFragment(1) instanceof PopularJokesFragment);
        assertTrue(home.getFragment(2) instanceof TopicFragment);

        View root = activity.getWindow().getDecorView();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerlayout);
        View toggle = activity.findViewById(R.id.toggle_tag);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Each toggle click starts a slide, which pump drives frame by frame for one second.
        toggle.performClick();
        pump(root, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        toggle.performClick();
        pump(root, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void leavingDuringTheSplashSetsNothingUp() {
        TestSupport.startServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is destroyed before the splash delay runs out, so the delayed step must
        // then add no MainFragment.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("MainFragment"));
    }

    /**
     * Sends a full key press, down then up, through dispatchKeyEvent as the hardware key would,
     * rather than calling onBackPressed.
     */
    private static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        TestSupport.startServer();
        MainActivity activity = TestSupport.startApp();
        String hint = activity.getString(R.string.back_confirm_text);

        back(activity);
        // The hint toast is posted to the looper, and idle lets it show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After two seconds the hint is armed again: the next back only shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Reset so the next assertion sees a newly shown toast rather than the earlier one.
        ShadowToast.reset();
        back(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // This press comes 1000 ms after the previous one, inside the two-second window, so it
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        back(activity);
        assertTrue(activity.isFinishing());
    }

    /** Three text pages titled by their text. */
    static class Pages extends BannerAdapter<String> {
        /**
         * items is BannerAdapter's own list field. getTitle and instantiateItem index it directly,
         * so positions run from 0 to size − 1.
         */
        Pages(List<String> titles) {
            items = titles;
        }

        @Override
        public String getTitle(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            // Delegating to getItemCount makes the pager and the banner count from the same list.
            return getItemCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the TextView itself, so an identity match is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is created fresh and added to the container, and destroyItem later removes
            // that same object.
            TextView page = new TextView(container.getContext());
            page.setText(items.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Test
    public void bannerFlingsOnItsOwnAndMovesIndicatorAndTitle() throws Exception {
        // A bare Activity hosts the Banner on its own, without the rest of the app.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity);
        activity.addContentView(banner, new ViewGroup.LayoutParams(480, 200));
        Pages pages = new Pages(Arrays.asList("一", "二", "三"));
        banner.setAdapter(pages);
        // Called after setAdapter. The indicator count and the first title are checked right after
        // it.
        pages.notifyDataSetChanged();
        ViewPager pager = (ViewPager) banner.findViewById(R.id.pager_adbanner);
        GalleryIndicator indicator = (GalleryIndicator) banner.findViewById(R.id.indicator);
        TextView title = (TextView) banner.findViewById(R.id.tv_title);
        assertEquals(3, indicator.getCount());
        assertEquals("一", title.getText().toString());
        // The page-switch duration reaches the pager's own scroller.
        Field scroller = ViewPager.class.getDeclaredField("mScroller");
        // mScroller is private in ViewPager, so reflection is the only way to read it.
        scroller.setAccessible(true);
        assertTrue(scroller.get(pager) instanceof FlingScroller);

        View root = activity.getWindow().getDecorView();
        // The expected titles after each flip: the banner moves forward and wraps from the last
        // page back to the first.
        String[] titles = {"二", "三", "一"};
        for (int i = 0; i < 3; i++) {
            // Each 4100 ms pump must produce exactly one page advance, with (i + 1) % 3 giving
            // pages 1, 2 and 0 for i = 0, 1 and 2.
            pump(root, 4100);
            assertEquals((i + 1) % 3, pager.getCurrentItem());
            assertEquals((i + 1) % 3, indicator.getSelection());
            assertEquals(titles[i], title.getText().toString());
        }
    }
}
