/*
 * Screen helpers that read the context's configuration and display metrics.
 */
package cn.briretix.prtcw.util;

import android.content.Context;
import android.content.res.Configuration;

public class ResUtil {
    public static boolean isTablet(Context context) {
        // Large and extra-large size classes both count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // At density 3, 10 dp is 30 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
