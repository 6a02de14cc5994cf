package cn.zalvovo.joker.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zalvovo.joker.TestSupport;
import cn.zalvovo.joker.api.ServiceLocator;
import cn.zalvovo.joker.api.TypeCallback;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.ui.MainActivity;
import stub.server.ContentServer;

/** Ads: every reply's "ad" object is read; feed slots get no ads from the stand-in and the list keeps all its rows. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private ContentServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The server has to start first, because startServer sets the address the app uses before
        // the app is launched.
        server = TestSupport.startServer();
        activity = TestSupport.startApp();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * The finished flag is held in a one-element array so that the anonymous callback can set it.
     */
    private List<JokerInfo> loadJokes() {
        final List<JokerInfo> rows = new ArrayList<JokerInfo>();
        final boolean[] finished = {false};
        ServiceLocator.getJokeApi().loadJokes(activity, 0, 20, 1, new TypeCallback<List<JokerInfo>>() {
            @Override
            public void onSuccess(Context ctx, List<JokerInfo> data) {
                rows.addAll(data);
            }

            @Override
            public void onFailure(Context ctx, String msg) {
            }

            @Override
            public void onFinish(Context ctx) {
                finished[0] = true;
            }
        });
        // Also requires rows, so a request that finishes without data fails here. waitUntil gives
        // up after about 5 s.
        assertTrue(TestSupport.waitUntil(() -> finished[0] && !rows.isEmpty()));
        return rows;
    }

    @Test
    public void feedSlotsAndNoAdConfigBothHandOnEveryJoke() {
        // With feed slots at 2 and 5, no joke gets an appDownloadUrl and all 20 rows remain, so
        // the slots neither add nor replace rows.
        server.setAd("{\"feeds\":\"2,5\"}");
        List<JokerInfo> withSlots = loadJokes();
        assertEquals(20, withSlots.size());
        for (JokerInfo info : withSlots) {
            assertNull(info.appDownloadUrl);
        }
        // An empty ad object must also give the full 20 rows.
        server.setAd("{}");
        assertEquals(20, loadJokes().size());
    }

    @Test
    public void offerWallReceiverTakesPackageBroadcasts() {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        List<BroadcastReceiver> receivers = shadowOf(activity.getApplication()).getReceiversForIntent(added);
        // Exactly one receiver has to match a package-added intent with a package: data URI.
        assertEquals(1, receivers.size());
        activity.sendBroadcast(added);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        // Runs the receivers for both broadcasts. The test passes as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullScreenBannerAndOfferWallSlotsRunThrough() {
        // All three slot flags are set at once; the only check is that the feed keeps its 20 rows.
        server.setAd("{\"fullscreen\":1,\"banner\":1,\"wall\":1}");
        assertEquals(20, loadJokes().size());
    }
}
