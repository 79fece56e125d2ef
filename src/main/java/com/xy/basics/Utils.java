/*
 * Splits the text into 3000-character pieces, one log line each: 7000 characters give pieces of
 * 3000, 3000 and 1000, and an empty text logs nothing.
 */
package com.xy.basics;

import android.util.Log;

public class Utils {

    /** Logs a long text in pieces (logcat cuts lines at about 4000 characters). */
    public static void infoLog(String tag, String msg) {
        if (msg == null) {
            Log.i(tag, "null");
            return;
        }
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.i(tag, msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }
}
