/*
 * Drives BaseFragment navigation through MainActivity: pushing screens onto the back stack, going
 * back, popping to a named screen and removing a screen from under another. It also checks the
 * loading page, which shows an error when the first load fails and fills the list after retry.
 * start launches the app and finds MainFragment by tag. top runs pending transactions before it
 * reads the fragment container, so each check sees committed changes.
 */
package cn.zalvovo.joker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zalvovo.joker.TestSupport;
import cn.zalvovo.joker.api.ErrorCode;

import com.zazaj.joke.yingshitaici.R;

/** BaseFragment's navigation on the back stack and its loading page, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CoreBaseFragmentTest {

    private FragmentManager manager;

    @After
    public void stop() {
        // Each test starts its own server, so it is stopped after every test, including tests that
        // already stopped it.
        TestSupport.stopServer();
    }

    private MainFragment start() {
        MainActivity activity = TestSupport.startApp();
        manager = activity.getSupportFragmentManager();
        return (MainFragment) manager.findFragmentByTag("MainFragment");
    }

    private Fragment top() {
        // Fragment commits are asynchronous, so without this the container could still hold the
        // previous screen.
        manager.executePendingTransactions();
        return manager.findFragmentById(R.id.fragment_container);
    }

    @Test
    public void closingAScreenReturnsToTheOneBelow() {
        // The server has to start before the app so that the app's first load finds it.
        TestSupport.startServer();
        MainFragment main = start();
        AboutFragment about = new AboutFragment();
        main.startFragment(about, null);
        assertSame(about, top());
        assertTrue(about.getView().isShown());
        about.goBack();
        assertSame(main, top());
        // goBack leaves no back stack entries, so startFragment added exactly one.
        assertEquals(0, manager.getBackStackEntryCount());
    }

    @Test
    public void popToAndRemoveFragmentLeaveTheRightScreens() {
        TestSupport.startServer();
        MainFragment main = start();
        AboutFragment about = new AboutFragment();
        TermsFragment terms = new TermsFragment();
        FeedbackFragment feedback = new FeedbackFragment();
        main.startFragment(about, null);
        // Lets each push commit before the next screen starts its own push.
        top();
        about.startFragment(terms, null);
        top();
        // This overload also takes a back stack name and a tag; the new screen can then be found
        // as "FeedbackTag".
        terms.startFragment(feedback, null, "feedback", "FeedbackTag");
        assertSame(top(), manager.findFragmentByTag("FeedbackTag"));
        // Back to the about screen: it stays, the two above it go.
        feedback.popTo(AboutFragment.class.getName());
        assertSame(about, top());
        // Only about's own entry is left on the stack.
        assertEquals(1, manager.getBackStackEntryCount());
        assertFalse(terms.isAdded() || feedback.isAdded());

        // Terms on top of about; about is taken out from under it, terms stays on top.
        terms = new TermsFragment();
        about.startFragment(terms, null);
        top();
        // The screen to remove is named by its class name, the same form popTo uses.
        terms.removeFragment(AboutFragment.class.getName());
        assertSame(terms, top());
        assertFalse(about.isAdded());
        assertTrue(main.isAdded());
        // Closing terms lands on the main screen, past the removed one.
        terms.goBack();
        assertSame(main, top());
        assertEquals(0, manager.getBackStackEntryCount());
    }

    @Test
    public void failedFirstLoadShowsTheErrorAndRetryLoadsAgain() {
        TestSupport.startServer();
        // Starting and then stopping leaves the app pointed at an address where nothing listens,
        // so the first load fails with NET_ERROR.
        TestSupport.stopServer();
        MainFragment main = start();
        HomeFragment home = (HomeFragment) manager.findFragmentByTag("HomeFragment");
        View root = main.getActivity().getWindow().getDecorView();
        // Measures and lays out the window at 480 by 800 before the page views are checked.
        layout(root);
        Fragment latest = home.getFragment(0);
        assertTrue(TestSupport.waitUntil(() -> latest.getView() != null
                && latest.getView().findViewById(R.id.loading_error).isShown()));
        TextView message = (TextView) latest.getView().findViewById(R.id.loading_message);
        assertEquals(ErrorCode.NET_ERROR.message, message.getText().toString());

        // A new server means a new port and address, and it must exist before retry is clicked so
        // the retry reaches it.
        TestSupport.startServer();
        latest.getView().findViewById(R.id.loading_retry).performClick();
        ListView list = (ListView) latest.getView().findViewById(R.id.listView);
        // The list's adapter is a HeaderViewListAdapter, so its count includes header and footer;
        // the wrapped adapter holds the 20 jokes.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 20));
        assertFalse(latest.getView().findViewById(R.id.loading_progress).isShown());
    }

    private static void layout(View root) {
        // EXACTLY specs fix the root at 480 by 800 whatever its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }
}
