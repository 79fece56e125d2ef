/*
 * Turns dp into pixels, rounded: 10 dp at density 2.75 gives 28.
 */
package com.xy.basics.pagehelputil;

import android.content.Context;

public class DimensionConvert {

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
