/*
 * Build.MANUFACTURER and Build.MODEL must both equal the literals, ignoring case.
 */
package com.xy.basics.annex;

import android.os.Build;

/**
 * Tells whether the device is a Xiaomi MI 6 (the app's screens adjust for it).
 */
public class MIUIUtils {

    public static boolean isMI6() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && "MI 6".equalsIgnoreCase(Build.MODEL);
    }
}
