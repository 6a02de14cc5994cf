/*
 * Exercises the show features end to end: the topic tab's two-column list, a show's detail with
 * paged comments, deleting one's own show, the picture atlas, the album picker, publishing with
 * uploads, and per-user show lists. Each test starts the server and the app, then waits until the
 * topic tab holds three shows, and stop() shuts the server down. Server state is changed through
 * ServiceLocator's APIs wrapped by call() and login(), which block until the async reply arrives.
 * UI is located by walking view trees (views, waterfall, text, clickable) or the fragment manager
 * (find, topic). FakeMedia answers the device picture queries for the album test.
 */
package cn.zalvovo.joker.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.zalvovo.joker.TestSupport;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.banner.GalleryIndicator;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.ImageItem;
import cn.zalvovo.joker.entity.Show;
import cn.zalvovo.joker.entity.User;
import cn.zalvovo.joker.ui.HomeFragment;
import cn.zalvovo.joker.ui.MainActivity;
import cn.zalvovo.joker.ui.user.OtherUserCenterFragment;
import cn.zalvovo.joker.ui.user.PersonalCenterFragment;

import com.zazaj.joke.yingshitaici.R;

import org.aurora.library.views.waterfall.PLA.view.PlaWaterfallListView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

import stub.server.ContentServer;

/** The show jobs (issue 11), each run from MainActivity against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShowsTest {

    private MainActivity activity;
    private ContentServer server;

    @Before
    public void start() {
        server = TestSupport.startServer();
        activity = TestSupport.startApp();
        // Every test assumes these three shows, ids 1 to 3, are loaded before it runs.
        assertTrue(TestSupport.waitUntil(() -> topic().adapter.getCount() == 3));
    }

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    @Test
    public void topicTabListsShowsInTwoColumnsRefreshesAndLoadsMore() {
        TopicFragment topic = topic();
        assertEquals(Integer.valueOf(3), topic.adapter.getItem(0).id); // newest first
        Set<Object> columns = new HashSet<>();
        // Each description view is climbed to its tappable cell, and the cell's parent is recorded
        // as its column.
        for (View v : views(topic.listView, R.id.tv_description)) {
            columns.add(clickable(v).getParent()); // the column holding the cell
        }
        // The cells hang under exactly two distinct parents, which means two columns.
        assertEquals(2, columns.size());
        login("tester@joker.cn", "tester");
        // Eighteen more shows bring the total to 21. The Reply's hashCode differs per request,
        // giving each show a distinct description and reusing the newest show's first picture.
        for (int i = 0; i < 18; i++) {
            call(done -> ServiceLocator.getShowApi().publishShow(activity, "第" + done.hashCode(),
                    new String[]{topic.adapter.getItem(0).picUrls[0]}, done));
        }
        // The refresh must bring only the first 20 shows, leaving one for the load-more footer.
        topic.refresh();
        assertTrue(TestSupport.waitUntil(() -> topic.adapter.getCount() == 20));
        // The load-more footer is found by its exact label text.
        View more = text(topic.listView, "查看更多");
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertTrue(TestSupport.waitUntil(() -> topic.adapter.getCount() == 21));
        // Once the 21st show has arrived there is nothing more to load, so the footer hides.
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void emptyTopicTabShowsTheEmptyMessage() {
        // Show 3 is removed while signed in as tester, and shows 2 and 1 are removed as other.
        login("tester@joker.cn", "tester");
        call(done -> ServiceLocator.getShowApi().removeShow(activity, 3, done));
        login("other@joker.cn", "other");
        call(done -> ServiceLocator.getShowApi().removeShow(activity, 2, done));
        topic().refresh();
        // The test waits until exactly one show is left before removing it, so the next refresh
        // goes from one show to none.
        assertTrue(TestSupport.waitUntil(() -> topic().adapter.getCount() == 1));
        call(done -> ServiceLocator.getShowApi().removeShow(activity, 1, done));
        topic().refresh(); // the last show is gone, so the list empties
        // The empty state is a TextView carrying the NO_MORE_DATA message, and it must be visible.
        assertTrue(TestSupport.waitUntil(() -> text(topic().getView(), ErrorCode.NO_MORE_DATA.message) != null
                && text(topic().getView(), ErrorCode.NO_MORE_DATA.message).isShown()));
        assertEquals(0, topic().adapter.getCount());
    }

    @Test
    public void showDetailShowsPicturesTextAuthorAndPagedComments() {
        // Twenty-one comments are added before the detail opens. With the two comments the show
        // already has, that makes 23: the first page brings 20, and a second loadComments call
        // with false brings the remaining 3.
        for (int i = 0; i < 21; i++) {
            int n = i;
            call(done -> ServiceLocator.getFeedbackApi().submitFeedback(activity, 2, 1, "评论" + n, done));
        }
        TopicDetailFragment panel = openShow(1, TopicDetailFragment.class);
        View root = panel.getView();
        assertEquals("other", ((TextView) root.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("周末去海边拍的", ((TextView) root.findViewById(R.id.tv_post_content)).getText().toString());
        // show_list holds one row per picture, and show 1 has two pictures.
        assertEquals(2, ((PlaWaterfallListView) root.findViewById(R.id.show_list)).getAdapter().getCount());
        // The delete icon stays hidden because no one is signed in, so the viewer does not own
        // this show.
        assertEquals(View.GONE, find(ShowDetailFragment.class).getView().findViewById(R.id.iv_delete_show).getVisibility());
        // The arguments are round-tripped through a Parcel to check that the Show's uid,
        // description and picUrls survive it.
        Show copy = TestSupport.parcelled(panel.getArguments()).getParcelable("bundle_show_bean");
        assertEquals(panel.show.uid, copy.uid);
        assertEquals(panel.show.description, copy.description);
        assertEquals(2, copy.picUrls.length);
        TopicCommentsFragment comments = find(TopicCommentsFragment.class);
        assertTrue(TestSupport.waitUntil(() -> comments.adapter.getCount() == 20));
        comments.loadComments(activity, false);
        assertTrue(TestSupport.waitUntil(() -> comments.adapter.getCount() == 23));
    }

    @Test
    public void commentOnAShowIsSentAndListed() {
        openShow(1, TopicDetailFragment.class);
        View page = find(ShowDetailFragment.class).getView();
        // The bottom bar opens the floating comment box.
        page.findViewById(R.id.ll_bottom_btn).performClick();
        assertTrue(page.findViewById(R.id.float_comment_layout).isShown());
        View button = page.findViewById(R.id.btn_comment);
        EditText box = (EditText) page.findViewById(R.id.comment_edit);
        // Whitespace-only text keeps the send button disabled, while real text enables it.
        box.setText("   ");
        assertFalse(button.isEnabled());
        box.setText("真好看");
        assertTrue(button.isEnabled());
        button.performClick();
        String sent = activity.getString(R.string.commit_succed);
        assertTrue(TestSupport.waitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast())));
        TopicCommentsFragment comments = find(TopicCommentsFragment.class);
        // The new comment must head the list, and the count goes from 2 to 3.
        assertTrue(TestSupport.waitUntil(() -> comments.adapter.getCount() == 3
                && "真好看".equals(comments.adapter.getItem(0).content)));
        // After sending, the box is cleared and the button is disabled again.
        assertEquals("", box.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void ownShowIsDeletedAfterConfirmAndListsRefresh() {
        login("tester@joker.cn", "tester");
        MyArticleFragment mine = openMyShows();
        // A show opened from the user's own show list gives OwnTopicDetailFragment, which shows
        // the delete icon.
        clickable(views(mine.listView, R.id.tv_description).get(0)).performClick();
        assertTrue(TestSupport.waitUntil(() -> find(OwnTopicDetailFragment.class) != null));
        View delete = find(ShowDetailFragment.class).getView().findViewById(R.id.iv_delete_show);
        assertTrue(delete.isShown());
        delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "点错了": nothing sent
        // The topic tab still has 3 shows, which proves the cancel sent nothing.
        assertEquals(3, topic().adapter.getCount());
        delete.performClick();
        server.setAd("{\"banner\":1,\"wall\":1}"); // the delete reply turns the banner and the offer wall on
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String deleted = activity.getString(R.string.delete_success);
        assertTrue(TestSupport.waitUntil(() -> deleted.equals(ShadowToast.getTextOfLatestToast())));
        // The delete must shrink the topic tab from 3 to 2 and the user's shows from 1 to 0, and
        // it must close the detail.
        assertTrue(TestSupport.waitUntil(() -> topic().adapter.getCount() == 2 && mine.adapter.getCount() == 0
                && find(ShowDetailFragment.class) == null));
    }

    @Test
    public void atlasOpensAtTheTappedPictureAndPages() {
        TopicDetailFragment panel = openShow(1, TopicDetailFragment.class);
        // Taps the second picture, at index 1, and the atlas must open on that page.
        ArrayList<View> pictures = views(panel.getView().findViewById(R.id.show_list), R.id.iv_show);
        clickable(pictures.get(1)).performClick();
        assertTrue(TestSupport.waitUntil(() -> find(AtlasFragment.class) != null
                && find(AtlasFragment.class).getView() != null));
        View atlas = find(AtlasFragment.class).getView();
        ViewPager pager = (ViewPager) atlas.findViewById(R.id.image_detail_pager);
        GalleryIndicator indicator = (GalleryIndicator) atlas.findViewById(R.id.indicator);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, indicator.getCount());
        assertEquals(1, indicator.getSelection());
        // Moving the pager moves the indicator with it.
        pager.setCurrentItem(0);
        assertEquals(0, indicator.getSelection());
        ((AtlasPagerAdapter) pager.getAdapter()).views.get(0).findViewById(R.id.atlas_detail_image).performClick();
        assertTrue(TestSupport.waitUntil(() -> find(AtlasFragment.class) == null));
    }

    @Test
    public void albumPickerReturnsUpToSixPicturesToThePublishGrid() throws Exception {
        // paths is static, so it is cleared first to drop entries left by earlier tests.
        FakeMedia.paths.clear();
        // Seven pictures, one more than the picker's limit of six.
        for (int i = 0; i < 7; i++) {
            FakeMedia.paths.add(picture("album" + i).getAbsolutePath());
        }
        // Registers FakeMedia under the MediaStore authority "media", so the picker's picture
        // queries reach it.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        PublishFragment publish = openPublish();
        android.widget.GridView cells = (android.widget.GridView) publish.getView().findViewById(R.id.publish_grid);
        cells.getOnItemClickListener().onItemClick(cells, null, 0, 0); // the add cell
        // The add cell opens a popup window, and its photo entry leads to the album list.
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.item_popupwindows_Photo).performClick();
        assertTrue(TestSupport.waitUntil(() -> find(ImageAlbumFragment.class) != null
                && find(ImageAlbumFragment.class).adapter != null));
        ImageAlbumFragment album = find(ImageAlbumFragment.class);
        // All seven files share one bucket, so the album list has exactly one entry.
        assertEquals(1, album.adapter.getCount());
        album.gridView.getOnItemClickListener().onItemClick(album.gridView, null, 0, 0);
        assertTrue(TestSupport.waitUntil(() -> find(ImageGridFragment.class) != null
                && find(ImageGridFragment.class).adapter != null));
        ImageGridFragment grid = find(ImageGridFragment.class);
        // All seven are tapped in turn. The seventh is refused with a toast, and the count stays
        // at 6.
        for (int i = 0; i < 7; i++) {
            grid.adapter.getView(i, null, grid.gridView).findViewById(R.id.image).performClick();
        }
        assertTrue(TestSupport.waitUntil(() -> "最多选择6张图片".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("完成(6)", grid.doneButton.getText().toString());
        grid.doneButton.performClick();
        assertTrue(TestSupport.waitUntil(() -> find(ImageGridFragment.class) == null
                && find(ImageAlbumFragment.class) == null));
        assertTrue(find(PublishFragment.class) == publish);
        assertEquals(7, publish.adapter.getCount()); // six pictures and the add cell, hidden
        // The trailing add cell is the entry with a null bucketId, and it is hidden once six
        // pictures fill the grid.
        assertNull(publish.adapter.getEntity(6).bucketId);
        View addCell = publish.adapter.getView(6, null, cells);
        assertEquals(View.GONE, addCell.findViewById(R.id.rl_image).getVisibility());
        // Deleting the first picture leaves five pictures plus the add cell.
        publish.adapter.getView(0, null, cells).findViewById(R.id.iv_delete_image).performClick();
        assertEquals(6, publish.adapter.getCount());
        // Rebinding position 5 onto the same view shows the add cell again, now that there is
        // room.
        publish.adapter.getView(5, addCell, cells);
        assertEquals(View.VISIBLE, addCell.findViewById(R.id.rl_image).getVisibility()); // back again
    }

    @Test
    public void publishUploadsPicturesOneByOneThenHeadsTheTopicTab() throws Exception {
        login("tester@joker.cn", "tester");
        PublishFragment publish = openPublish();
        View send = publish.getView().findViewById(R.id.publish_send);
        send.performClick();
        // Sending with no pictures is refused with a toast, the button stays enabled and no
        // progress dialog appears.
        assertEquals("至少晒张图片吧亲", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ImageItem item = new ImageItem();
            // A non-null bucketId marks these entries as pictures, unlike the add cell, which has
            // a null one.
            item.id = item.bucketId = "camera" + i;
            item.filePath = picture("pick" + i).getAbsolutePath();
            items.add(item);
        }
        // The current add-cell entry, position 0 of the still-empty grid, is appended last.
        items.add(publish.adapter.getEntity(0));
        publish.onImagesSelected(items);
        publish.contentEdit.setText("新晒的两张");
        send.performClick();
        // A ProgressDialog shows while the uploads run, and it must be closed once the publish
        // page has gone.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertTrue(TestSupport.waitUntil(() -> find(PublishFragment.class) == null));
        assertFalse(progress.isShowing());
        assertTrue(TestSupport.waitUntil(() -> topic().adapter.getCount() == 4));
        Show show = topic().adapter.getItem(0);
        assertEquals("新晒的两张", show.description);
        assertEquals(2, show.picUrls.length);
        // The two URLs must come back in upload order, the first containing _6_1. and the second
        // _6_2.
        assertTrue(show.picUrls[0].contains("_6_1.") && show.picUrls[1].contains("_6_2."));
    }

    @Test
    public void failedUploadClosesTheProgressAndLetsTheUserRetry() throws Exception {
        PublishFragment publish = openPublish(); // not signed in: the upload is refused
        ImageItem item = new ImageItem();
        item.id = item.bucketId = "camera";
        item.filePath = picture("pick").getAbsolutePath();
        // Copies the grid's current items and puts the picture in front of the add cell.
        ArrayList<ImageItem> items = new ArrayList<>(publish.adapter.getItems());
        items.add(0, item);
        publish.onImagesSelected(items);
        View send = publish.getView().findViewById(R.id.publish_send);
        send.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // While the upload runs, the send button is disabled, which blocks a second send.
        assertTrue(progress.isShowing() && !send.isEnabled());
        assertTrue(TestSupport.waitUntil(() -> !progress.isShowing()));
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
        // After the failure the button is re-enabled, no uploaded URLs are kept and the publish
        // page stays open for a retry.
        assertTrue(send.isEnabled() && publish.uploadedUrls.isEmpty() && find(PublishFragment.class) == publish);
        // No show was added.
        assertEquals(3, topic().adapter.getCount());
    }

    @Test
    public void myShowsAndAnotherUsersShowsListTheirOwnPosts() {
        login("tester@joker.cn", "tester");
        MyArticleFragment mine = openMyShows();
        // The user's own list holds only tester's show, whose uid is 1.
        assertEquals(Integer.valueOf(1), mine.adapter.getItem(0).uid);
        TopicDetailFragment panel = openShow(1, TopicDetailFragment.class);
        // Tapping the author's avatar opens that user's centre, and both of their shows have uid
        // 2.
        panel.getView().findViewById(R.id.iv_avatar).performClick();
        assertTrue(TestSupport.waitUntil(() -> find(OtherUserCenterFragment.class) != null
                && find(OtherUserCenterFragment.class).getView() != null));
        PlaWaterfallListView list = waterfall(find(OtherUserCenterFragment.class).getView());
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getCount() == 2));
        for (int i = 0; i < 2; i++) {
            assertEquals(Integer.valueOf(2), ((Show) list.getItemAtPosition(i)).uid);
        }
    }

    // ---- helpers ----

    private TopicFragment topic() {
        // HomeFragment is found by its tag, and its tab 2 is the topic list.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        return (TopicFragment) home.getFragment(2);
    }

    private <T extends Fragment> T find(Class<T> type) {
        // The search runs from the end of the list, so the most recently added match wins. isAdded
        // skips removed fragments, and a null list yields null.
        java.util.List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        for (int i = all == null ? -1 : all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i)) && all.get(i).isAdded()) {
                return type.cast(all.get(i));
            }
        }
        return null;
    }

    /** Taps the show with that id in the topic tab and waits for its detail panel. */
    private <T extends Fragment> T openShow(int id, Class<T> panel) {
        TopicFragment topic = topic();
        int n = topic.adapter.getCount();
        for (int i = 0; i < n; i++) {
            if (topic.adapter.getItem(i).id == id) { // cells are listed column by column
                // Adapter position i maps to view order column by column: an even i sits in the
                // first column at i/2, and an odd i sits in the second column after the (n+1)/2
                // cells of the first. With n = 3, i = 0 maps to 0, i = 2 to 1 and i = 1 to 2.
                clickable(views(topic.listView, R.id.tv_description).get(i % 2 == 0 ? i / 2 : (n + 1) / 2 + i / 2))
                        .performClick();
            }
        }
        // Waits until the panel is added and has a view, then returns it.
        assertTrue(TestSupport.waitUntil(() -> find(panel) != null && find(panel).getView() != null));
        return find(panel);
    }

    private PublishFragment openPublish() {
        // The publish page opens from the topic tab's go-show button and must be registered under
        // the tag PublishShowFragment.
        topic().getView().findViewById(R.id.rl_go_show).performClick();
        assertTrue(TestSupport.waitUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("PublishShowFragment") instanceof PublishFragment
                && find(PublishFragment.class).getView() != null));
        return find(PublishFragment.class);
    }

    private MyArticleFragment openMyShows() {
        // While signed in, the drawer header opens the personal centre.
        activity.getSupportFragmentManager().findFragmentByTag("SettingFragment").getView()
                .findViewById(R.id.setting_header).performClick();
        assertTrue(TestSupport.waitUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("PersonalCenterFragment") != null));
        PersonalCenterFragment centre = (PersonalCenterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PersonalCenterFragment");
        // Tab 2 of the centre is the user's own show list, and it is ready once its adapter has
        // loaded the one show.
        assertTrue(TestSupport.waitUntil(() -> centre.getFragment(2) != null
                && ((MyArticleFragment) centre.getFragment(2)).adapter != null
                && ((MyArticleFragment) centre.getFragment(2)).adapter.getCount() == 1));
        return (MyArticleFragment) centre.getFragment(2);
    }

    private void login(String account, String nickName) {
        // Every test account uses the same password, and the success callback saves the user.
        ServiceLocator.getUserApi().login(activity, account, "123456", new TestSupport.Reply<User>() {
            @Override
            public void onSuccess(Context ctx, User user, AdSlotConfig ad) {
                ServiceLocator.getUserApi().saveUser(ctx, user);
            }
        });
        // Login is judged by the saved nickname, which is only written once the reply has arrived.
        assertTrue(TestSupport.waitUntil(() -> nickName.equals(ServiceLocator.getUserApi().getSavedNickName(activity))));
    }

    /** Sends one request through the app's API layer and waits for its success. */
    private void call(java.util.function.Consumer<TestSupport.Reply<Void>> request) {
        // An empty anonymous subclass whose finished and ok flags are read below.
        TestSupport.Reply<Void> done = new TestSupport.Reply<Void>() {};
        request.accept(done);
        assertTrue(TestSupport.waitUntil(() -> done.finished));
        // A reply that finished without success fails the test.
        assertTrue(done.ok);
    }

    /**
     * Searches depth-first, parent before children, so matches come back in layout order. The root
     * itself is included when it matches, and openShow relies on this order.
     */
    private static ArrayList<View> views(View root, int id) {
        ArrayList<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static PlaWaterfallListView waterfall(View root) {
        if (root instanceof PlaWaterfallListView) {
            return (PlaWaterfallListView) root;
        }
        // Searches depth-first and returns the first list found, or null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            PlaWaterfallListView found = waterfall(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Matches the whole text exactly, not a substring, and returns the first match depth-first, or
     * null.
     */
    private static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view itself or the nearest parent that takes the tap (a list cell). */
    private static View clickable(View v) {
        // Climbs parent by parent until a view has a click listener, starting with the view
        // itself.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static File picture(String name) throws Exception {
        // A 40×30 PNG in the temp directory, deleted when the JVM exits.
        File file = File.createTempFile(name, ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The device's pictures: one bucket "Camera" of the files in paths, no thumbnails. */
    public static class FakeMedia extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance. The album test fills it before
         * registering the provider.
         */
        static final ArrayList<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Thumbnail queries get an empty cursor, so no picture has a thumbnail. Any other
            // query returns one row per path.
            for (int i = 0; !uri.getPath().contains("thumbnails") && i < paths.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // Only the requested columns are filled. Every picture is in bucket 1 named
                    // Camera, _id counts from 1, and any other column gets "pic" plus the row
                    // index.
                    switch (projection[c]) {
                        case "_id": row[c] = String.valueOf(i + 1); break;
                        case "bucket_id": row[c] = "1"; break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        case "_data": row[c] = paths.get(i); break;
                        case "_size": row[c] = "100"; break;
                        default: row[c] = "pic" + i;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded. insert, delete and update change
            // nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
