package cn.zalvovo.joker.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes to the app's default preferences, where UserApi keeps the session.
 */
public class PreferenceUtils {

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously and returns only once the value is stored. The application
        // context keeps no activity alive.
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit()
                .putString(key, value).commit();
    }
}
