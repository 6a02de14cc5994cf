/*
 * Runs once when the app process starts, before any screen: records the screen width in pixels for
 * code that reads it later, then initialises the database and toast helpers.
 */
package cn.zalvovo.joker;

import android.app.Application;

import org.aurora.library.db.orm.DbManager;
import org.aurora.library.views.ToastUtils;

public class JokerApplication extends Application {

    /** Width of the screen in pixels, set at start. */
    public static int screenWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        DbManager.init(this);
        ToastUtils.init(this);
    }
}
