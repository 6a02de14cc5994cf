package cn.zalvovo.joker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import cn.zalvovo.joker.api.ApiCallback;
import cn.zalvovo.joker.api.ErrorCode;
import cn.zalvovo.joker.entity.AdSlotConfig;
import cn.zalvovo.joker.ui.MainActivity;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stub.server.ContentServer;

/** Shared test helpers: the content-server stand-in, the app's start and waiting on the main looper. */
public final class TestSupport {

    private static ContentServer server;

    private TestSupport() {
    }

    /** Stops a previous server, starts a fresh one on a free port and points the app at it. */
    public static ContentServer startServer() {
        stopServer();
        // Port 0 lets the system pick a free port.
        server = ContentServer.start(0);
        // The app is pointed at the server as host:port on localhost.
        System.setProperty("joker.server", "127.0.0.1:" + server.port());
        return server;
    }

    public static void stopServer() {
        // Does nothing when no server is running.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Records what the API layer hands a callback: the data and success, and that the request has
     * finished. Make it as {@code new Reply<T>() {}}, so that the API layer sees the type of the data.
     */
    public static class Reply<T> extends ApiCallback<T> {
        /**
         * volatile makes values written by callback threads visible to the test thread.
         */
        public volatile T data;
        public volatile boolean ok;
        public volatile boolean finished;

        @Override
        public void onSuccess(Context ctx, T data, AdSlotConfig ad) {
            this.data = data;
            ok = true;
        }

        @Override
        public void onFailure(Context ctx, ErrorCode error, AdSlotConfig ad) {
        }

        @Override
        public void onFinish(Context ctx, ErrorCode error, AdSlotConfig ad) {
            finished = true;
        }
    }

    /** Starts MainActivity and lets the 2.5 s splash pass. */
    public static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2600 ms is just past the 2.5 s splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        return activity;
    }

    /** Waits until no app request is running, then runs what they handed to the main thread. */
    public static void settle() {
        // Counts only tasks that are running; tasks that are queued but not yet started are not
        // counted. The cast assumes AsyncTask's pool is a ThreadPoolExecutor.
        waitUntil(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        // Runs the results the finished tasks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bundle as it comes back from a parcel, as a screen's arguments do when it is restored. */
    public static Bundle parcelled(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // The position must go back to 0 before reading, or readBundle starts at the end.
        parcel.setDataPosition(0);
        Bundle copy = parcel.readBundle(TestSupport.class.getClassLoader());
        // The copy is read before recycle returns the parcel to its pool.
        parcel.recycle();
        return copy;
    }

    /** Pumps the main looper until the condition holds (at most about 5 s); returns whether it did. */
    public static boolean waitUntil(BooleanSupplier condition) {
        // Deadline of about 5 s from now.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // A short sleep lets background threads make progress between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last idle and check after the deadline, so a condition met during the final sleep
        // still counts.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
