/*
 * Keeps one static timestamp for the whole app, so all callers share a single half-second window.
 */
package com.tt.education.pad.utils;

/** Guards against a second tap on the same control. */
public class FunctionUtils {

    private static long lastClickTime;

    /** True when this tap comes within half a second of the last accepted one. */
    public static boolean isFastDoubleClick() {
        // Only accepted taps move the timestamp: taps at 0, 300 and 600 ms give false, true,
        // false, because 600 is measured from 0.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
