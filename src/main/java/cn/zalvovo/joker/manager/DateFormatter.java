package cn.zalvovo.joker.manager;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /** A time in milliseconds as "刚刚", "N分钟前", "N小时前" within a day, else its date and time. */
    public static String format(long time) {
        // A time in the future gives negative minutes and shows as 刚刚.
        long minutes = (System.currentTimeMillis() - time) / DateUtils.MINUTE_IN_MILLIS;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Integer division, so 90 minutes shows as 1小时前 and 1439 minutes as 23小时前.
            return minutes / 60 + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
