package cn.zalvovo.joker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Usage statistics. The analytics service behind them is not part of the app: events are written
 * to the log.
 */
public class StatsHelper {

    private static final String TAG = "StatsHelper";

    public static void init(Context context) {
        // This only writes a log line, but the context must be non-null because its package name
        // is read.
        Log.i(TAG, "start " + context.getPackageName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "resume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "pause " + activity.getClass().getSimpleName());
    }

    /** An event by name, with its attributes (may be null). */
    public static void onEvent(Context context, String event, Map<String, String> attributes) {
        // A null map adds nothing to the line; otherwise the map's toString is appended.
        Log.i(TAG, "event " + event + (attributes == null ? "" : " " + attributes));
    }
}
