/*
 * Tests the personal centre and another user's page through the UI against the local test server,
 * with the same start, login and wait steps as the account tests. Before a screen opens, each test
 * changes data on the server through the APIs or writes rows to the local cache. It then asserts
 * what the screen lists by polling. profile reads the current user back from the server, so the
 * tests can compare saved state with what is displayed. rows and loadMore reach through
 * XListView's HeaderViewListAdapter to the data rows and the footer.
 */
package cn.zalvovo.joker.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import cn.zalvovo.joker.TestSupport;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.dao.JokerCacheDao;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.entity.Show;
import cn.zalvovo.joker.entity.User;
import cn.zalvovo.joker.ui.HomeFragment;
import cn.zalvovo.joker.ui.detail.ShowDetailFragment;
import cn.zalvovo.joker.ui.detail.TopicDetailFragment;
import cn.zalvovo.joker.ui.detail.TopicFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.list.xlistview.XListView;
import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The personal centre and another user's page, each from MainActivity through the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    private static User profile(Context ctx) {
        TestSupport.Reply<User> result = new TestSupport.Reply<User>() {};
        ServiceLocator.getUserApi().getUserInfo(ctx, result);
        // If the server sends a failure, data stays null, the wait times out and the assertion
        // fails.
        assertTrue(TestSupport.waitUntil(() -> result.data != null));
        return result.data;
    }

    private static ListAdapter rows(View page) {
        // The list's own adapter also counts the header and footer views; the wrapped adapter
        // counts only the data rows.
        return ((HeaderViewListAdapter) ((XListView) page.findViewById(android.R.id.list)).getAdapter()).getWrappedAdapter();
    }

    private static void loadMore(View page) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) ((XListView) page.findViewById(android.R.id.list)).getAdapter();
        // The last position of the wrapping adapter is the footer, and clicking its view asks the
        // fragment for the next page.
        adapter.getView(adapter.getCount() - 1, null, null).performClick();
    }

    @Test
    public void centreShowsTheProfileTheCollectionsAndMyShows() {
        UserSteps app = new UserSteps();
        app.login("tester@joker.cn", "123456");
        // Each collect request is awaited before the next one, so joke 5 is collected last and is
        // listed first below.
        for (int id : new int[] {3, 5}) {
            TestSupport.Reply<Void> collected = new TestSupport.Reply<Void>() {};
            ServiceLocator.getJokeApi().reportJoke(app.activity, id, 0, collected);
            assertTrue(TestSupport.waitUntil(() -> collected.finished));
        }
        // The server's nickname differs from the saved one, so the header shows the 1008 reply.
        TestSupport.Reply<Void> renamed = new TestSupport.Reply<Void>() {};
        // Only the nickname is passed; the other profile fields are null.
        ServiceLocator.getUserApi().updateProfile(app.activity, null, null, "tester2", renamed);
        assertTrue(TestSupport.waitUntil(() -> renamed.finished));

        PersonalCenterFragment centre = (PersonalCenterFragment) app.tapDrawerHeader();
        assertTrue(TestSupport.waitUntil(() -> "tester2".equals(centre.nickNameView.getText().toString())));
        // Index 0 is the collections tab, 1 the history tab and 2 the user's own shows.
        CollectionsFragment collections = (CollectionsFragment) centre.getFragment(0);
        assertTrue(TestSupport.waitUntil(() -> collections.adapter.getCount() == 2));
        assertEquals(5, (int) ((JokerInfo) collections.adapter.getItem(0)).id);
        assertTrue(TestSupport.waitUntil(() -> ((PlaWaterfallListView) centre.getFragment(2).getView()
                .findViewById(android.R.id.list)).getAdapter().getCount() == 1));
        centre.getView().findViewById(R.id.pc_back).performClick();
        assertTrue(app.top() instanceof cn.zalvovo.joker.ui.MainFragment);
    }

    @Test
    public void historyListsNewestFirstAndLoadsMoreUntilNoneIsLeft() {
        UserSteps app = new UserSteps();
        app.login("tester@joker.cn", "123456");
        String sign = ServiceLocator.getUserApi().getSign(app.activity);
        // Rows with type 0 are written straight to the local cache as browse history, with no
        // server involved; ids rise with the order of saving.
        for (int id = 1; id <= 40; id++) {
            JokerInfo joke = new JokerInfo();
            joke.id = id;
            joke.content = "joke " + id;
            joke.isCollected = 0;
            joke.good_amount = joke.negative_amount = joke.comment_amount = 0;
            JokerCacheDao.getInstance().save(joke, 0, sign);
        }
        PersonalCenterFragment centre = (PersonalCenterFragment) app.tapDrawerHeader();
        BrowseHistoryFragment history = (BrowseHistoryFragment) centre.getFragment(1);
        // The first page holds 20 rows, newest first: ids 40 down to 21. The second page brings 20
        // down to 1, and a third request finds nothing.
        assertTrue(TestSupport.waitUntil(() -> history.adapter.getCount() == 20));
        assertEquals(40, (int) ((JokerInfo) history.adapter.getItem(0)).id);
        loadMore(history.getView());
        assertTrue(TestSupport.waitUntil(() -> history.adapter.getCount() == 40));
        assertEquals(1, (int) ((JokerInfo) history.adapter.getItem(39)).id);
        // A load-more that brings nothing keeps the listed history and only toasts.
        loadMore(history.getView());
        assertTrue(TestSupport.waitUntil(() -> ErrorCode.NO_MORE_DATA.message.equals(UserSteps.toast())));
        // The load that found nothing must not clear or shrink the 40 rows already listed.
        assertEquals(40, rows(history.getView()).getCount());
        android.view.ViewGroup container = (android.view.ViewGroup) history.getView().findViewById(R.id.history_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // The list must remain the only visible child, so no empty or error view covers it.
            assertTrue(child == history.listView || child.getVisibility() != View.VISIBLE);
        }
    }

    @Test
    public void editedNicknameShowsInTheCentreAndTheDrawer() {
        UserSteps app = new UserSteps();
        PersonalCenterFragment centre = app.openCentre();
        centre.getView().findViewById(R.id.pc_more).performClick();
        centre.popupWindow.getContentView().findViewById(R.id.btn_edit_nickname).performClick();
        // The nickname prompt is the latest dialog, and the shadow's view is the EditText placed
        // into it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("笑笑");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSupport.waitUntil(() -> "笑笑".equals(centre.nickNameView.getText().toString())
                && "笑笑".equals(app.drawerNickname())));
        // Reading the profile from the server shows the new name was saved there, not only
        // displayed.
        assertEquals("笑笑", profile(app.activity).nickName);
    }

    @Test
    public void newAvatarAndBackgroundAreUploadedThenSavedWithoutBlankingTheOther() throws Exception {
        UserSteps app = new UserSteps();
        PersonalCenterFragment centre = app.openCentre();
        ShadowActivity activity = shadowOf(app.activity);
        // A tiny 8 by 8 bitmap is enough to drive both upload paths.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

        // Avatar from the gallery.
        centre.avatarView.performClick();
        centre.popupWindow.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = activity.peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/1");
        // The PNG bytes are registered under a content URI so that the centre can read them back
        // as if the gallery had returned this picture.
        shadowOf(app.activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The profile is polled until its head URL takes the upload path this test expects for an
        // avatar.
        assertTrue(TestSupport.waitUntil(() -> profile(app.activity).headUrl.contains("/upload/u1_4_")));
        String avatar = profile(app.activity).headUrl;
        assertTrue(TestSupport.waitUntil(() -> avatar.equals(centre.avatarUrl)));
        ImageView drawerAvatar = (ImageView) app.activity.findViewById(R.id.iv_setting_avatar);
        // The drawer avatar must also show the picture, loaded as a bitmap.
        assertTrue(TestSupport.waitUntil(() -> drawerAvatar.getDrawable() instanceof BitmapDrawable));

        // Background from the camera; the avatar is handed on as it is.
        centre.backgroundView.performClick();
        centre.popupWindow.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent capture = activity.peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A camera result carries its bitmap in the "data" extra, as ACTION_IMAGE_CAPTURE does,
        // instead of a URI.
        activity.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertTrue(TestSupport.waitUntil(() -> centre.backgroundUrl != null && centre.backgroundUrl.contains("/upload/u1_5_")));
        User saved = profile(app.activity);
        assertEquals(centre.backgroundUrl, saved.backgroundUrl);
        // Saving the background sends the existing avatar URL along with it, so the avatar stays
        // as it was on both the server and the centre.
        assertEquals(avatar, saved.headUrl);
        assertEquals(avatar, centre.avatarUrl);
        // The temporary file used for the upload must be gone once it is done.
        assertTrue(!PersonalCenterFragment.getTempFile(app.activity).exists());
    }

    @Test
    public void anotherUsersPageOpensFromAShowsAvatarAndBackClosesIt() {
        UserSteps app = new UserSteps();
        app.login("tester@joker.cn", "123456");
        HomeFragment home = (HomeFragment) app.manager().findFragmentByTag("HomeFragment");
        TopicFragment topic = (TopicFragment) home.getFragment(2);
        PlaWaterfallListView shows = (PlaWaterfallListView) topic.getView().findViewById(android.R.id.list);
        // The server is expected to return three shows for this tab.
        assertTrue(TestSupport.waitUntil(() -> shows.getAdapter() != null && shows.getAdapter().getCount() == 3));
        int position = 0;
        // The loop finds the first show posted by user 2.
        while (((Show) shows.getAdapter().getItem(position)).uid != 2) {
            position++;
        }
        // onItemClick is called directly with a null view; the position also serves as the id.
        topic.onItemClick(shows, null, position, position);
        ShowDetailFragment detail = (ShowDetailFragment) app.top();
        TopicDetailFragment guest = null;
        // The detail's topic part is found among the manager's fragments; if several match, the
        // last one is kept.
        for (android.support.v4.app.Fragment f : app.manager().getFragments()) {
            if (f instanceof TopicDetailFragment) {
                guest = (TopicDetailFragment) f;
            }
        }
        guest.getView().findViewById(R.id.iv_avatar).performClick();
        OtherUserCenterFragment other = (OtherUserCenterFragment) app.top();
        // The header text is made from the other user's name and is polled because it comes from
        // the server.
        assertTrue(TestSupport.waitUntil(() -> "other的晒晒".equals(other.nameText.getText().toString())));
        assertTrue(TestSupport.waitUntil(() -> other.adapter.getCount() == 2));
        for (int i = 0; i < 2; i++) {
            assertEquals(2, (int) ((Show) other.adapter.getItem(i)).uid);
        }
        other.getView().findViewById(R.id.iv_back).performClick();
        // Back must return to the same detail instance, not a new one.
        assertSame(detail, app.top());
    }
}
