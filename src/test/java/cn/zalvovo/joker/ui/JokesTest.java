package cn.zalvovo.joker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.aurora.library.db.orm.DbManager;
import org.aurora.library.db.orm.DbParams;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zalvovo.joker.TestSupport;
import cn.zalvovo.joker.adapter.FeedbackAdapter;
import cn.zalvovo.joker.adapter.JokerAdapter;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.dao.JokerCacheDao;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.entity.PraiseState;
import cn.zalvovo.joker.entity.User;

import com.zazaj.joke.yingshitaici.R;

/** The joke jobs from MainActivity against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JokesTest {

    /**
     * Both are set by start, except in the failed-load test, which builds the app itself and
     * leaves root unset.
     */
    private MainActivity activity;
    private View root;

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    private void start() {
        TestSupport.startServer();
        activity = TestSupport.startApp();
        root = activity.getWindow().getDecorView();
    }

    /**
     * Fails the test when the condition does not hold within waitUntil's limit of about 5 s.
     */
    private static void waitFor(BooleanSupplier condition) {
        assertTrue(TestSupport.waitUntil(condition));
    }

    /**
     * Picks a page of HomeFragment by index (0 is the latest list, 1 the popular list) and waits
     * until its first 20 jokes are in the adapter.
     */
    private ListView list(int tab) {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        ListView list = (ListView) home.getFragment(tab).getView().findViewById(R.id.listView);
        waitFor(() -> jokes(list).getCount() == 20);
        StartTest.pump(root, 100);
        return list;
    }

    /**
     * Strips the header/footer wrapper to reach the adapter that holds only the jokes.
     */
    private static JokerAdapter jokes(ListView list) {
        return (JokerAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static View footer(ListView list) {
        // The footer sits in the wrapper's last position; getView is passed no convertView, so it
        // returns the footer view itself.
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(adapter.getCount() - 1, null, list);
    }

    private static boolean loadMoreShown(ListView list) {
        // The footer's first child is the load-more view; when it is visible there are more pages
        // to load.
        return ((ViewGroup) footer(list)).getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /**
     * Four events 10 ms apart at x 100: down at y 10, moves to 200 and 400, then up. This is a
     * 390-pixel downward drag that triggers the list's refresh.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 200, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private JokeDetailFragment openDetail(View card) {
        // Clicks the card's cardView rather than the card itself, then commits the transaction so
        // the detail screen is on top before it is returned.
        card.findViewById(R.id.cardView).performClick();
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.executePendingTransactions();
        StartTest.pump(root, 100);
        return (JokeDetailFragment) manager.findFragmentById(R.id.fragment_container);
    }

    private void back() {
        // A full press needs both down and up; the transactions are then run so the back stack
        // count can be read right away.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        activity.getSupportFragmentManager().executePendingTransactions();
        StartTest.pump(root, 100);
    }

    /** Signs in as the seeded tester the way LoginCallback does; returns the sign. */
    private String login() {
        // One-element array so the callback can hand the user back to the waiting thread.
        User[] user = {null};
        ServiceLocator.getUserApi().login(activity, "tester@joker.cn", "123456", new TestSupport.Reply<User>() {
            @Override
            public void onSuccess(Context ctx, User data, AdSlotConfig ad) {
                ServiceLocator.getUserApi().saveUser(ctx, data);
                user[0] = data;
            }
        });
        waitFor(() -> user[0] != null);
        return user[0].sign;
    }

    /** The signed-in user's collection on the server (3004). */
    private List<Integer> serverCollection() {
        List<Integer> ids = new ArrayList<>();
        // Waits on finished instead of the data, because an empty collection must also end the
        // wait.
        TestSupport.Reply<List<JokerInfo>> done = new TestSupport.Reply<List<JokerInfo>>() {
            @Override
            public void onSuccess(Context ctx, List<JokerInfo> data, AdSlotConfig ad) {
                for (JokerInfo joke : data) {
                    ids.add(joke.id);
                }
            }
        };
        // Asks for up to 20 collected jokes from the start of the list.
        ServiceLocator.getJokeApi().loadJokeList(activity, 0, 20, done);
        waitFor(() -> done.finished);
        return ids;
    }

    private static List<String> praiseRows() {
        List<String> rows = new ArrayList<>();
        // Each PraiseState row becomes "id:type". Type 0 comes from a good vote and type 1 from a
        // bad vote, as the vote test shows.
        for (PraiseState row : DbManager.getInstance().queryList(new DbParams(PraiseState.class), PraiseState.class)) {
            rows.add(row.praiseId + ":" + row.praiseType);
        }
        return rows;
    }

    @Test
    public void latestListPagesRefreshesAndLoadsMore() {
        start();
        ListView list = list(0);
        JokerAdapter jokes = jokes(list);
        // The first page runs from id 25 down to id 6, which is 20 rows, and more remain.
        assertEquals(25, jokes.getItem(0).id.intValue());
        assertEquals(6, jokes.getItem(19).id.intValue());
        assertTrue(loadMoreShown(list));

        footer(list).performClick();
        // Load more adds the last 5 rows, ending at id 1, and the footer hides because nothing is
        // left.
        waitFor(() -> jokes.getCount() == 25);
        assertEquals(1, jokes.getItem(24).id.intValue());
        assertFalse(loadMoreShown(list));

        pullDown(list);
        // Refresh replaces the 25 rows with the first page again instead of adding to them.
        waitFor(() -> jokes.getCount() == 20);
        assertEquals(25, jokes.getItem(0).id.intValue());
        assertTrue(loadMoreShown(list));
    }

    @Test
    public void failedFirstLoadShowsErrorAndRetryLoads() {
        TestSupport.startServer();
        TestSupport.stopServer();
        activity = TestSupport.startApp();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        View page = home.getFragment(0).getView();
        // page is taken before the load finishes; the same view is later filled by retry.
        waitFor(() -> page.findViewById(R.id.loading_error).isShown());
        assertEquals(ErrorCode.NET_ERROR.message, text(page, R.id.loading_message));

        TestSupport.startServer();
        page.findViewById(R.id.loading_retry).performClick();
        ListView list = (ListView) page.findViewById(R.id.listView);
        waitFor(() -> jokes(list).getCount() == 20);
        assertFalse(page.findViewById(R.id.loading_error).isShown());
    }

    @Test
    public void popularListIsOrderedByVotesAndLoadsMore() {
        start();
        ListView list = list(1);
        JokerAdapter jokes = jokes(list);
        for (int i = 1; i < 20; i++) {
            // Vote counts must not rise from one row to the next.
            assertTrue(jokes.getItem(i - 1).good_amount >= jokes.getItem(i).good_amount);
        }
        footer(list).performClick();
        waitFor(() -> jokes.getCount() == 25);
        // Checks the order across the page boundary, so the second page continues the first page's
        // order.
        assertTrue(jokes.getItem(19).good_amount >= jokes.getItem(20).good_amount);
        assertFalse(loadMoreShown(list));
    }

    /** Counts the views added to and removed from a container: the flying vote icon. */
    private static int[] watch(ViewGroup container) {
        int[] changes = {0, 0};
        // Replaces any listener the container already has. Each flying icon should count once in
        // each array slot: once added, once removed.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                changes[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                changes[1]++;
            }
        });
        return changes;
    }

    @Test
    public void voteOnCardAndInDetail() {
        start();
        ListView list = list(0);
        JokerInfo joke = jokes(list).getItem(0);
        // Cards carry the joke id as their view tag, so the card is found by id.
        ViewGroup card = (ViewGroup) list.findViewWithTag(joke.id);
        int good = joke.good_amount;
        int[] icons = watch(card);
        card.findViewById(R.id.good_praise_layout).performClick();
        waitFor(() -> text(card, R.id.good_praise_count).equals(String.valueOf(good + 1)));
        // The list's own JokerInfo is updated in place, not just the label.
        assertEquals(good + 1, joke.good_amount.intValue());
        assertTrue(praiseRows().contains(joke.id + ":0"));
        // After 2500 ms the flying icon has been added and removed once each, leaving the card
        // with its single child.
        StartTest.pump(root, 2500);
        assertEquals(List.of(1, 1), List.of(icons[0], icons[1]));
        assertEquals(1, card.getChildCount());

        JokeDetailFragment detail = openDetail(card);
        // The detail screen shares the same JokerInfo, so the bad vote also shows on the list's
        // object.
        int bad = joke.negative_amount;
        icons = watch(detail.detailContainer);
        detail.getView().findViewById(R.id.bad_praise_layout).performClick();
        waitFor(() -> text(detail.getView(), R.id.bad_praise_count).equals(String.valueOf(bad + 1)));
        assertEquals(bad + 1, joke.negative_amount.intValue());
        assertTrue(praiseRows().contains(joke.id + ":1"));
        StartTest.pump(root, 2500);
        assertEquals(List.of(1, 1), List.of(icons[0], icons[1]));
    }

    @Test
    public void collectNeedsLoginAndFollowsOnServerAndLocally() {
        start();
        ListView list = list(0);
        JokerInfo joke = jokes(list).getItem(0);
        View card = list.findViewWithTag(joke.id);
        // Before login, a collect click only shows the need-login toast.
        card.findViewById(R.id.collects_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.collect_need_login), ShadowToast.getTextOfLatestToast());

        String sign = login();
        // The seeded tester starts with an empty server collection.
        assertTrue(serverCollection().isEmpty());
        card.findViewById(R.id.collects_layout).performClick();
        // Waits for the layout to be clickable again as well, so the request has fully finished
        // before the next checks.
        waitFor(() -> joke.isCollected == 1 && card.findViewById(R.id.collects_layout).isEnabled());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        ImageView icon = (ImageView) card.findViewById(R.id.collect_iv);
        // The focused icon shows the collected state; the detail screen switches back to the plain
        // icon after uncollecting.
        assertEquals(R.drawable.ic_collects_1_focus, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The collection is stored in two places, the local cache under type 1 and the server, and
        // both are checked.
        assertTrue(JokerCacheDao.getInstance().exists(joke.id, 1, sign));
        assertEquals(List.of(joke.id), serverCollection());

        JokeDetailFragment detail = openDetail(card);
        detail.getView().findViewById(R.id.collects_layout).performClick();
        waitFor(() -> joke.isCollected == 0);
        assertEquals("取消了收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_collects_1, shadowOf(detail.collectIcon.getDrawable()).getCreatedFromResId());
        assertFalse(JokerCacheDao.getInstance().exists(joke.id, 1, sign));
        assertTrue(serverCollection().isEmpty());
    }

    private void assertShared(JokerInfo joke) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the next
        // share.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享到...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(joke.content, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareOpensChooserWithJokeText() {
        start();
        ListView list = list(0);
        JokerInfo joke = jokes(list).getItem(1);
        View card = list.findViewWithTag(joke.id);
        card.findViewById(R.id.share_layout).performClick();
        assertShared(joke);
        openDetail(card).getView().findViewById(R.id.share_layout).performClick();
        assertShared(joke);
    }

    @Test
    public void detailShowsJokeRecordsHistoryOnceListsCommentsAndReturns() {
        start();
        String sign = login();
        ListView list = list(0);
        JokerInfo joke = jokes(list).getItem(0);
        // Sends 21 comments, one more than the first page of 20, so the comment list has a second
        // page to load.
        for (int i = 0; i < 21; i++) {
            TestSupport.Reply<Void> sent = new TestSupport.Reply<Void>() {};
            ServiceLocator.getFeedbackApi().submitFeedback(activity, 1, joke.id, "评论" + i, sent);
            waitFor(() -> sent.finished);
        }

        View card = list.findViewWithTag(joke.id);
        JokeDetailFragment detail = openDetail(card);
        View page = detail.getView();
        assertSame(joke, detail.joke);
        assertEquals(joke.content, text(page, R.id.tv_detail_content));
        assertEquals(String.valueOf(joke.good_amount), text(page, R.id.good_praise_count));
        // Opening the detail screen records the joke in the type-0 history for this sign.
        waitFor(() -> JokerCacheDao.getInstance().exists(joke.id, 0, sign));
        ListView comments = (ListView) page.findViewById(R.id.scroll_listView);
        FeedbackAdapter feedbacks = (FeedbackAdapter) ((HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter();
        waitFor(() -> feedbacks.getCount() == 20);
        footer(comments).performClick();
        waitFor(() -> feedbacks.getCount() == 21);
        assertFalse(loadMoreShown(comments));

        page.findViewById(R.id.good_praise_layout).performClick();
        String good = String.valueOf(joke.good_amount + 1);
        waitFor(() -> text(page, R.id.good_praise_count).equals(good));
        back();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // The card shows the vote made in detail because the list and the detail screen share one
        // JokerInfo.
        assertEquals(good, text(card, R.id.good_praise_count));

        // Opened again and swiped away to the right: still one history row.
        View again = openDetail(card).getView();
        long t = SystemClock.uptimeMillis();
        // A rightward drag from x 10 to 300 at y 200 closes the detail screen like back does.
        float[] xs = {10, 100, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            again.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], 200, 0));
        }
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        StartTest.pump(root, 100);
        // The joke was opened twice, but there is still one history row, so a repeated view adds
        // no second row.
        assertEquals(1, JokerCacheDao.getInstance().queryAll(0, sign).size());
    }

    @Test
    public void detailArgumentsKeepTheJokeAndItsAdFieldsThroughAParcel() {
        start();
        ListView list = list(0);
        JokerInfo joke = jokes(list).getItem(2);
        // Sets ad fields on the list's object just before the detail screen is opened, so they go
        // into its arguments.
        joke.adTitle = "广告";
        joke.adBillingMode = 2;
        JokerInfo copy = TestSupport.parcelled(openDetail(list.findViewWithTag(joke.id)).getArguments()).getParcelable("joke");
        assertEquals(joke.id, copy.id);
        assertEquals(joke.content, copy.content);
        assertEquals(joke.pic_url, copy.pic_url);
        assertEquals(joke.good_amount, copy.good_amount);
        assertEquals(joke.negative_amount, copy.negative_amount);
        assertEquals("广告", copy.adTitle);
        assertEquals(Integer.valueOf(2), copy.adBillingMode);
        // adWords was never set and comes back null after the parcel.
        assertEquals(null, copy.adWords);
    }

    @Test
    public void commentIsSentAndCountRisesButEmptyBoxCannotBeSent() {
        start();
        ListView list = list(0);
        JokerInfo joke = jokes(list).getItem(0);
        View card = list.findViewWithTag(joke.id);
        JokeDetailFragment detail = openDetail(card);
        View page = detail.getView();
        EditText box = (EditText) page.findViewById(R.id.comment_edit);
        View send = page.findViewById(R.id.btn_comment);
        // Send is enabled only while the box holds text; clearing the box disables it again.
        assertFalse(send.isEnabled());
        box.setText("好");
        assertTrue(send.isEnabled());
        box.setText("");
        assertFalse(send.isEnabled());

        box.setText("太好笑了");
        send.performClick();
        waitFor(() -> "1".equals(text(page, R.id.comments_count)));
        // The label is built from the count, so 1 gives "1条精彩评论".
        assertEquals("1条精彩评论", text(page, R.id.tv_comment_amount));
        ListView comments = (ListView) page.findViewById(R.id.scroll_listView);
        FeedbackAdapter feedbacks = (FeedbackAdapter) ((HeaderViewListAdapter) comments.getAdapter()).getWrappedAdapter();
        waitFor(() -> feedbacks.getCount() == 1);
        assertEquals("太好笑了", feedbacks.getItem(0).content);
        // A successful send clears the box.
        assertEquals("", box.getText().toString());
        back();
        // After going back, the card shows the new comment count, and the detail screen is no
        // longer on top.
        assertEquals("1", text(card, R.id.comments_count));
        assertNotSame(detail, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }
}
