package cn.zalvovo.joker.ui.user;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zalvovo.joker.TestSupport;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.ui.MainActivity;

import com.zazaj.joke.yingshitaici.R;

import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: the app from MainActivity, the drawer header, the login screen. */
final class UserSteps {

    final MainActivity activity;

    /**
     * The server starts before the app, so the app's first requests reach it.
     */
    UserSteps() {
        TestSupport.startServer();
        activity = TestSupport.startApp();
    }

    FragmentManager manager() {
        return activity.getSupportFragmentManager();
    }

    /** The screen on top of fragment_container. */
    Fragment top() {
        // Clicks commit fragment transactions asynchronously, so they are applied here before the
        // lookup.
        manager().executePendingTransactions();
        return manager().findFragmentById(R.id.fragment_container);
    }

    /** Opens the drawer with the toggle and taps its user header. */
    Fragment tapDrawerHeader() {
        activity.findViewById(R.id.toggle_tag).performClick();
        activity.findViewById(R.id.setting_header).performClick();
        // Gives the login screen when logged out and the personal centre when logged in.
        return top();
    }

    String drawerNickname() {
        return ((TextView) activity.findViewById(R.id.tv_setting_nickname)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    boolean loggedIn() {
        return ServiceLocator.getUserApi().isLoggedIn(activity);
    }

    /** Logs in through the drawer's login screen and waits until it has closed. */
    void login(String account, String passwd) {
        LoginFragment login = (LoginFragment) tapDrawerHeader();
        type(login.getView(), R.id.et_login_account, account);
        type(login.getView(), R.id.et_login_passwd, passwd);
        login.getView().findViewById(R.id.btn_login).performClick();
        // Waits for both the saved session and the login screen closing, because the two happen
        // separately.
        assertTrue(TestSupport.waitUntil(() -> loggedIn() && !(top() instanceof LoginFragment)));
    }

    /** Logs in as the seeded tester and opens the personal centre from the drawer. */
    PersonalCenterFragment openCentre() {
        login("tester@joker.cn", "123456");
        PersonalCenterFragment centre = (PersonalCenterFragment) tapDrawerHeader();
        // The centre must be the instance added under its tag, which later lookups by that tag
        // rely on.
        assertTrue(centre == manager().findFragmentByTag("PersonalCenterFragment"));
        return centre;
    }
}
