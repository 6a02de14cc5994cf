/*
 * Drives the settings drawer of a running MainActivity against a local ContentServer and checks
 * each drawer entry: the login header, feedback, about and terms, the update check and the offer
 * wall. start() runs before each test to boot the server and the app and open the drawer, and
 * stop() shuts the server down after it. The helpers top, tap, text and toasted read state only
 * after pending fragment transactions have run, so an assertion sees the fragment that a click has
 * just pushed.
 */
package cn.zalvovo.joker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import cn.zalvovo.joker.TestSupport;
import cn.zalvovo.joker.ui.user.LoginFragment;
import cn.zalvovo.joker.ui.user.PersonalCenterFragment;

import java.time.Duration;

import com.zazaj.joke.yingshitaici.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.server.ContentServer;

/** The settings drawer and the screens it opens, each from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Kept so tests can read what the app sent, such as feedback, and change what the server
     * replies, such as the version code.
     */
    private ContentServer server;
    private MainActivity activity;

    @Before
    public void start() {
        // The server is started before the app is launched, and stop() tears it down after each
        // test.
        server = TestSupport.startServer();
        activity = TestSupport.startApp();
        activity.findViewById(R.id.toggle_tag).performClick();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerlayout);
        // Robolectric draws no frames, so the slide is stepped here as the draw pass would (computeScroll).
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(Gravity.START); i++) {
            // Each pass advances the main looper by one 16 ms frame and then lets the drawer
            // compute its scroll. The loop allows at most 60 frames, about 960 ms, before the
            // assertion below fails the setup.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        // Every test below starts with the drawer fully open.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    /**
     * Pending transactions are flushed first because performClick only queues the fragment change.
     * Without the flush, findFragmentById would still return the previous fragment.
     */
    private Fragment top() {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Fragment tap(int id) {
        activity.findViewById(id).performClick();
        return top();
    }

    /**
     * Reads a TextView inside the current top fragment's view. If the id is absent, findViewById
     * yields null and the call fails.
     */
    private String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    /**
     * Only the latest toast is compared, so a matching toast followed by any other toast gives
     * false.
     */
    private boolean toasted(int res) {
        return activity.getString(res).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerShowsHeaderAndItemsThenTheLoggedInUser() {
        // Before login the header shows the logged-out label. After logging in through the header
        // it shows the nickname, and tapping the header then opens the personal centre instead of
        // the login page.
        TextView nickname = (TextView) activity.findViewById(R.id.tv_setting_nickname);
        assertEquals("点击登录", nickname.getText().toString());
        assertEquals(activity.getString(R.string.feedback),
                ((TextView) activity.findViewById(R.id.setting_feedback)).getText().toString());
        assertTrue(activity.findViewById(R.id.setting_offerwall).isShown());

        // While logged out, tapping the header pushes LoginFragment.
        LoginFragment login = (LoginFragment) tap(R.id.setting_header);
        ((EditText) login.getView().findViewById(R.id.et_login_account)).setText("tester@joker.cn");
        ((EditText) login.getView().findViewById(R.id.et_login_passwd)).setText("123456");
        login.getView().findViewById(R.id.btn_login).performClick();
        // Login completes asynchronously, so the test waits for both the return to MainFragment
        // and the refreshed header nickname.
        assertTrue(TestSupport.waitUntil(() -> top() instanceof MainFragment
                && "tester".equals(nickname.getText().toString())));

        Fragment centre = tap(R.id.setting_header);
        assertTrue(centre instanceof PersonalCenterFragment);
        // The centre must be registered under this tag, because ShowsTest's openMyShows looks it
        // up by the same name.
        assertSame(centre, activity.getSupportFragmentManager().findFragmentByTag("PersonalCenterFragment"));
    }

    @Test
    public void feedbackNeedsTextThenIsSentAndCloses() {
        // An empty submit shows the not_null toast, stays on the page and sends nothing. A filled
        // submit reaches the server and returns to MainFragment.
        FeedbackFragment feedback = (FeedbackFragment) tap(R.id.setting_feedback);
        feedback.getView().findViewById(R.id.btn_submmit).performClick();
        assertTrue(toasted(R.string.not_null));
        assertSame(feedback, top());
        assertTrue(server.feedback().isEmpty());

        ((EditText) feedback.getView().findViewById(R.id.et_suggest)).setText("多来点冷笑话");
        ((EditText) feedback.getView().findViewById(R.id.et_qq)).setText("12345");
        feedback.getView().findViewById(R.id.btn_submmit).performClick();
        assertTrue(TestSupport.waitUntil(() -> toasted(R.string.commit_success) && top() instanceof MainFragment));
        // Exactly one submission is recorded, with the two fields joined by a bar.
        assertEquals(Collections.singletonList("多来点冷笑话|12345"), server.feedback());
    }

    @Test
    public void aboutAndTermsShowTheirTextAndClose() {
        // About closes through the back key and terms through its own goBack, and both must return
        // to MainFragment.
        assertTrue(tap(R.id.setting_about) instanceof AboutFragment);
        assertEquals(activity.getString(R.string.about_desc), text(R.id.tv_about));
        activity.onBackPressed();
        assertTrue(top() instanceof MainFragment);

        assertTrue(tap(R.id.setting_terms) instanceof TermsFragment);
        // Only checks that the terms text contains the app name, not its full wording.
        assertTrue(text(R.id.tv_content).contains(activity.getString(R.string.app_name)));
        ((TermsFragment) top()).goBack();
        assertTrue(top() instanceof MainFragment);
    }

    @Test
    public void updateCheckOffersTheNewerVersionOrSaysThereIsNone() {
        // With the server's default version, the check offers a dialog whose positive button
        // starts the download. After setVersionCode(0), the same check must only toast no_update.
        tap(R.id.setting_update);
        assertTrue(TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The message is also passed as the failure text, so a mismatch prints what the dialog
        // actually said.
        assertTrue(message, message.contains("新增晒晒频道") && message.contains("版本号:1.0"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button dismisses the dialog and then starts an ACTION_VIEW intent.
        assertFalse(dialog.isShowing());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download address is built on the port the server is listening on.
        assertEquals("http://127.0.0.1:" + server.port() + "/download/joker-1.0.apk", view.getDataString());

        server.setVersionCode(0);
        tap(R.id.setting_update);
        assertTrue(TestSupport.waitUntil(() -> toasted(R.string.no_update)));
        // The latest dialog is still the first one, which proves that no second dialog appeared.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        // The earlier intent was already consumed by getNextStartedActivity above, so null here
        // means nothing new was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offerWallAsksTheAdSdkAndTheAppGoesOn() {
        // Calling the ad SDK must neither finish the activity nor leave the main screen and
        // drawer.
        tap(R.id.setting_offerwall);
        assertFalse(activity.isFinishing());
        assertTrue(top() instanceof MainFragment);
        assertTrue(activity.findViewById(R.id.setting_header).isShown());
    }
}
