/*
 * Builds base URLs for the main and app-center servers; the joker.server system property overrides
 * both hosts at once, and storageDir is computed once at class load from external storage.
 */
package cn.zalvovo.joker.api;

import android.os.Environment;

public final class ApiUrls {

    private static final String MAIN_SERVER = "content.example";
    private static final String APP_CENTER_SERVER = "updates.example";
    public static final String storageDir = Environment.getExternalStorageDirectory() + "/falcon/";

    public static String getApiUrl(int action) {
        return String.format("http://%s/index.php?s=/Api/Entry/Index", System.getProperty("joker.server", MAIN_SERVER)) ;
    }

    public static String getAppCenterUrl(int action) {
        return String.format("http://%s/?s=/Home/Index/Api/", System.getProperty("joker.server", APP_CENTER_SERVER));
    }

}
