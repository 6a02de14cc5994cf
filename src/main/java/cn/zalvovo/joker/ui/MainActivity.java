/*
 * Starts the app: onCreate initializes stats and the SDKs, shows a fullscreen splash layout and
 * posts a delayed message to splashHandler. setup leaves fullscreen mode and adds MainFragment at
 * most once. Back presses at the root screen go through a two-second window kept by exitHandler.
 * The pause, resume and destroy callbacks pause, resume and release the stats helper, SDKs and
 * image loader in step with the activity.
 */
package cn.zalvovo.joker.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.zalvovo.joker.StatsHelper;
import cn.zalvovo.joker.manager.ImageLoader;

import com.selmetia.sdk.custom.a;
import com.zazaj.joke.yingshitaici.R;

public class MainActivity extends FragmentActivity {

    boolean adShown = false;
    /**
     * Set by the first back press at the root screen; while it is true, further back presses fall
     * through to the default handling.
     */
    boolean exitHintShown = false;
    private ImageView splashImage;
    private Dialog dialog = null;
    private Handler splashHandler = new MainHandler(this);
    private Handler exitHandler = new BackPressHandler(this);

    /**
     * Leaves the splash's fullscreen mode, then adds the main fragment into the container.
     */
    final void setup() {
        clearWindowFlags();
        showMainFragment();
    }

    private void startSplashTimer() {
        getSharedPreferences("first_pref",
                MODE_PRIVATE);
        // Message what 1000 after 2500 ms; onDestroy removes the same what, so the two values must
        // change together.
        splashHandler.sendEmptyMessageDelayed(1000, 2500);
    }


    //清除Window的FULLSCREEN
    private void clearWindowFlags() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears only the fullscreen bit and keeps any other flags, then clears layout-no-limits
        // so the content is laid out within the normal window bounds again.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void showMainFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // The tag lookup keeps a repeated call, or a fragment restored after recreation, from
        // adding a second MainFragment.
        if (null == manager.findFragmentByTag("MainFragment")) {
            MainFragment fragment = new MainFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment, "MainFragment");
            transaction.commit();
            // Runs the commit at once, so the fragment is attached when this method returns.
            manager.executePendingTransactions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatsHelper.init(this);
        a.a("YOUR_APP_KEY");
        a.a(this);
        com.selmetia.sdk.offerwall.a_2.a(getString(R.string.adcocoa_id));
        com.selmetia.sdk.offerwall.a_2.a(this);
        com.selmetia.sdk.popup.a.a(getString(R.string.adcocoa_id));
        com.selmetia.sdk.popup.a.a(this);
        com.selmetia.sdk.smartbanner.a_2.a(getString(R.string.adcocoa_id));

        // Fullscreen is set before the splash layout is shown and is cleared again in setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.splash);
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        startSplashTimer();
    }

    @Override
    protected void onDestroy() {
        // A splash still pending would set up the main screen on the destroyed activity.
        splashHandler.removeMessages(1000);
        ImageLoader.release();
        a.c(this);
        com.selmetia.sdk.offerwall.a_2.b(this);

        //关闭com.selmetia.sdk.popup-popup广告SDK
        com.selmetia.sdk.popup.a.b(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only at the root screen: with fragments on the back stack, back goes straight to the
        // default handling. Each qualifying press restarts the 2 s timer; the first one shows the
        // hint and consumes the event, and a later press while exitHintShown is true falls through
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            exitHandler.removeMessages(0);
            exitHandler.sendEmptyMessageDelayed(0, 2000);
            if (!exitHintShown) {
                exitHintShown = true;
                org.aurora.library.views.ToastUtils.show(getString(R.string.back_confirm_text));
                handled = true;
            }
        }
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    protected void onPause() {
        // Stats and banner are paused before super.onPause, while onResume calls super first and
        // resumes them after.
        StatsHelper.onPause(this);
        com.selmetia.sdk.smartbanner.a_2.b(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        a.b(this);
        com.selmetia.sdk.smartbanner.a_2.a(this);
        StatsHelper.onResume(this);

    }
}
