/*
 * Converts dp to pixels, rounding with +0.5: 10 dp at density 1.5 gives 15.
 */
package cn.zalvovo.joker.util;

import android.content.Context;

public class ScreenUtils {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
