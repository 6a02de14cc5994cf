/*
 * Drives each account flow through the real screens: every test builds UserSteps, which starts the
 * local test server and MainActivity, then clicks views and reads the latest toast. Checks made on
 * the device are asserted right after the click. Server replies arrive later, so those outcomes
 * are polled with TestSupport.waitUntil. The server is expected to know one account with password
 * 123456 and user id 1.
 */
package cn.zalvovo.joker.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import cn.zalvovo.joker.TestSupport;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.dao.JokerCacheDao;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.ui.MainFragment;

import com.zazaj.joke.yingshitaici.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in, register, reset password and log out, each from MainActivity through the drawer. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void stop() {
        // Each UserSteps constructor starts a server, so stopping it after every test keeps the
        // next test from finding an old one running.
        TestSupport.stopServer();
    }

    @Test
    public void loginRefusesBadInputThenShowsWrongPasswordThenSavesTheSession() {
        UserSteps app = new UserSteps();
        LoginFragment login = (LoginFragment) app.tapDrawerHeader();
        View view = login.getView();
        View button = view.findViewById(R.id.btn_login);
        // Both fields are empty here and the toast names the account, so the account is checked
        // before the password.
        button.performClick();
        assertEquals("账号不能为空", UserSteps.toast());
        UserSteps.type(view, R.id.et_login_account, "tester@joker.cn");
        // The value is seven characters long but is still refused as under six, so the spaces must
        // not count.
        UserSteps.type(view, R.id.et_login_passwd, " 12345 ");
        button.performClick();
        assertEquals("密码不能少于6位", UserSteps.toast());
        // A refusal on the device never sets loggingIn, so no request was sent.
        assertFalse(login.loggingIn);

        UserSteps.type(view, R.id.et_login_passwd, "654321");
        button.performClick();
        // A wrong password passes the local checks and is refused only by the server, whose
        // ErrorCode message becomes the toast.
        assertTrue(TestSupport.waitUntil(() -> ErrorCode.WRONG_PASSWORD.message.equals(UserSteps.toast())));
        assertFalse(app.loggedIn());
        // After a failed login the same login screen stays on top.
        assertSame(login, app.top());

        UserSteps.type(view, R.id.et_login_passwd, "123456");
        button.performClick();
        assertTrue(TestSupport.waitUntil(() -> app.loggedIn() && app.top() instanceof MainFragment));
        assertEquals(1, ServiceLocator.getUserApi().getUserId(app.activity));
        // The drawer nickname is polled on its own because it can update after the session and the
        // top screen have already changed.
        assertTrue(TestSupport.waitUntil(() -> "tester".equals(app.drawerNickname())));

        // The next login screen is pre-filled with the saved account.
        ServiceLocator.getUserApi().logout(app.activity);
        // After logout the drawer header opens a fresh login screen, and the saved account is
        // still filled in there.
        View next = app.tapDrawerHeader().getView();
        assertEquals("tester@joker.cn", ((EditText) next.findViewById(R.id.et_login_account)).getText().toString());
    }

    @Test
    public void registerRefusesBadInputAndLogsTheNewAccountInPastTheLoginScreen() {
        UserSteps app = new UserSteps();
        LoginFragment login = (LoginFragment) app.tapDrawerHeader();
        login.getView().findViewById(R.id.tv_register).performClick();
        RegisterFragment register = (RegisterFragment) app.top();
        View view = register.getView();
        View button = view.findViewById(R.id.btn_register);
        UserSteps.type(view, R.id.et_register_account, "newbie");
        button.performClick();
        // The account has no address form, so it is refused before the passwords are compared.
        assertEquals("请输入正确的邮箱账户", UserSteps.toast());
        UserSteps.type(view, R.id.et_register_account, "newbie@joker.cn");
        UserSteps.type(view, R.id.et_register_passwd, "abcdef");
        UserSteps.type(view, R.id.et_register_passwd_confirm, "abcdeg");
        button.performClick();
        assertEquals("两次输入的密码不一致", UserSteps.toast());
        // Mismatched passwords are caught locally, so registering stays false.
        assertFalse(register.registering);

        UserSteps.type(view, R.id.et_register_passwd_confirm, "abcdef");
        button.performClick();
        assertTrue(TestSupport.waitUntil(() -> app.loggedIn() && app.top() instanceof MainFragment));
        // An empty back stack shows that both the register and login screens were removed, so Back
        // cannot return to either.
        assertEquals(0, app.manager().getBackStackEntryCount());
        assertTrue(TestSupport.waitUntil(() -> "newbie".equals(app.drawerNickname())));
    }

    @Test
    public void resetPasswordShowsTheErrorForAnUnknownAccountAndClosesForAKnownOne() {
        UserSteps app = new UserSteps();
        LoginFragment login = (LoginFragment) app.tapDrawerHeader();
        login.getView().findViewById(R.id.tv_forget).performClick();
        FindPasswordFragment find = (FindPasswordFragment) app.top();
        View view = find.getView();
        UserSteps.type(view, R.id.et_registered_account, "nobody@joker.cn");
        view.findViewById(R.id.btn_find_passwd).performClick();
        assertTrue(TestSupport.waitUntil(() -> ErrorCode.ACCOUNT_NOT_FOUND.message.equals(UserSteps.toast())));
        // A failed lookup must also dismiss the progress dialog.
        assertFalse(find.progressDialog.isShowing());
        assertSame(find, app.top());

        UserSteps.type(view, R.id.et_registered_account, "tester@joker.cn");
        view.findViewById(R.id.btn_find_passwd).performClick();
        // A known account closes only the find-password screen and returns to the same login
        // instance opened above.
        assertTrue(TestSupport.waitUntil(() -> app.top() == login));
        assertEquals("请去账户邮箱修改密码", UserSteps.toast());
    }

    @Test
    public void logoutRemovesTheUsersCollectionRowsAndClearsTheSession() {
        UserSteps app = new UserSteps();
        PersonalCenterFragment centre = app.openCentre();
        // Cache rows are keyed by the session sign, so this value ties the saved rows to the
        // logged-in user.
        String sign = ServiceLocator.getUserApi().getSign(app.activity);
        JokerInfo joke = new JokerInfo();
        joke.id = 7;
        joke.content = "collected";
        assertTrue(JokerCacheDao.getInstance().save(joke, 1, sign));
        // A second row under another sign shows that logout removes only the current user's rows.
        assertTrue(JokerCacheDao.getInstance().save(joke, 1, "someone-else"));

        // Pending work is allowed to finish before the more button opens its popup.
        TestSupport.settle();
        centre.getView().findViewById(R.id.pc_more).performClick();
        assertNotNull(centre.popupWindow);
        centre.popupWindow.getContentView().findViewById(R.id.btn_logout).performClick();
        assertTrue(TestSupport.waitUntil(() -> app.top() instanceof MainFragment));
        assertFalse(app.loggedIn());
        assertTrue(JokerCacheDao.getInstance().queryAll(1, sign).isEmpty());
        assertEquals(1, JokerCacheDao.getInstance().queryAll(1, "someone-else").size());
        // With no session the drawer falls back to its placeholder text, and the header then opens
        // login instead of the centre.
        assertEquals("点击登录", app.drawerNickname());
        assertTrue(app.tapDrawerHeader() instanceof LoginFragment);
    }
}
