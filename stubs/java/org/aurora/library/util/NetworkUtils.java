// Stand-in for org.aurora.library.util.NetworkUtils (outside library): the active network's type.
package org.aurora.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** 0 no network, 1 wifi, 2 mobile, 3 other. */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
        } catch (SecurityException e) {
            return 0;
        }
    }
}
