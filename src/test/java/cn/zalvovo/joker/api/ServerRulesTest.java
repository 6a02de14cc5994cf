package cn.zalvovo.joker.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.zalvovo.joker.TestSupport;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.entity.JokerInfo;
import cn.zalvovo.joker.entity.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The content-server stand-in's own rules, through the app's API layer. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

    /** Records what the API layer hands an ApiCallback. */
    abstract static class Recorder<T> extends ApiCallback<T> {
        T data;
        ErrorCode code;

        @Override
        public void onSuccess(Context ctx, T data, AdSlotConfig adData) {
            this.data = data;
        }

        @Override
        public void onFailure(Context ctx, ErrorCode errorCode, AdSlotConfig adData) {
        }

        @Override
        public void onFinish(Context ctx, ErrorCode errorCode, AdSlotConfig adData) {
            code = errorCode;
        }
    }

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private <T> Recorder<T> await(Recorder<T> recorder) {
        assertTrue("no reply", TestSupport.waitUntil(() -> recorder.code != null));
        return recorder;
    }

    @Test
    public void loginChecksThePassword() {
        Recorder<User> wrong = new Recorder<User>() {};
        ApiRequests.login(ctx, "tester@joker.cn", "654321", wrong);
        assertEquals(ErrorCode.WRONG_PASSWORD, await(wrong).code);
        assertNull(wrong.data);

        Recorder<User> right = new Recorder<User>() {};
        ApiRequests.login(ctx, "tester@joker.cn", "123456", right);
        assertEquals(ErrorCode.SUCCESS, await(right).code);
        assertEquals("tester", right.data.nickName);
        assertFalse(right.data.sign.isEmpty());
    }

    @Test
    public void signedInRequestWithoutSignIsRefused() {
        Recorder<List<JokerInfo>> collected = new Recorder<List<JokerInfo>>() {};
        ApiRequests.loadJokeList(ctx, 0, 20, collected);
        assertEquals(ErrorCode.NOT_LOGGED_IN, await(collected).code);
    }

    /** ids of the page 2001 gives, or null after a failure */
    private List<Integer> page(int offset, int size, int type) {
        final List<Integer> ids = new ArrayList<>();
        final boolean[] state = new boolean[2]; // finished, failed
        ServiceLocator.getJokeApi().loadJokes(ctx, offset, size, type, new TypeCallback<List<JokerInfo>>() {
            @Override
            public void onSuccess(Context c, List<JokerInfo> data) {
                for (JokerInfo joke : data) {
                    ids.add(joke.id);
                }
            }

            @Override
            public void onFailure(Context c, String msg) {
                state[1] = true;
            }

            @Override
            public void onFinish(Context c) {
                state[0] = true;
            }
        });
        assertTrue("no reply", TestSupport.waitUntil(() -> state[0] && (state[1] || !ids.isEmpty())));
        return state[1] ? null : ids;
    }

    @Test
    public void jokesArePagedNewestOrMostVotedFirst() {
        assertEquals(List.of(25, 24, 23, 22, 21), page(0, 5, 1));
        assertEquals(List.of(20, 19, 18), page(5, 3, 1));
        assertEquals(List.of(1), page(24, 5, 1));
        assertNull(page(25, 5, 1));
        // good counts 150, 120, 102, then 91, 88, 74
        assertEquals(List.of(8, 22, 13), page(0, 3, 0));
        assertEquals(List.of(19, 4, 10), page(3, 3, 0));
    }
}
