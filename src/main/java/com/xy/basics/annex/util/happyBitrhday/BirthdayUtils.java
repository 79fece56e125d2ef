/*
 * Formats today's month and day on a new thread each call, so the callback runs off the UI thread
 * and must post any view changes back.
 */
package com.xy.basics.annex.util.happyBitrhday;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date as "MM-dd", handed to the callback on a worker thread.
 */
public class BirthdayUtils {

    public interface TimeCallback {
        void onTime(String monthDay);
    }

    public static void getCurrentTime(TimeCallback callback) {
        new Thread(() -> callback.onTime(new SimpleDateFormat("MM-dd", Locale.US).format(new Date()))).start();
    }
}
