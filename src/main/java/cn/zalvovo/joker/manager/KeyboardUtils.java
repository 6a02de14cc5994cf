/*
 * Small static helpers: one reads the app's version code from the package manager, one hides the
 * soft keyboard for a window token, and one converts dp to pixels through ScreenUtils.
 */
package cn.zalvovo.joker.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import cn.zalvovo.joker.util.ScreenUtils;

public class KeyboardUtils {

    /** The app's version code, 0 if the package cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            // Flags 0 asks for no extra package data; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Hides the soft keyboard shown for the window of that token. */
    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With flags 0 the keyboard is hidden whether it was shown explicitly or implicitly.
        manager.hideSoftInputFromWindow(windowToken, 0);
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        hideSoftInput(context, windowToken);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }
}
