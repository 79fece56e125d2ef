/*
 * Stateless conversions: dp to pixels, a bitmap to Base64 JPEG text, a timestamp to a date string
 * and milliseconds to a countdown.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Small conversions of the classroom: dp, a snapshot as Base64, dates and remaining time as text. */
public final class Res {
    private Res() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A JPEG of the bitmap, Base64 without line breaks (the page shows it as a data URL); null for no bitmap. */
    public static String bitmap2String(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80; any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** yyyy.MM.dd, as the daily log files are named. */
    public static String Date2StringYMDd(long millis) {
        // A new formatter is made for each call; it uses the device's time zone with US locale
        // digits.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(millis));
    }

    /** Time left as H:mm:ss, or mm:ss under an hour; nothing left is 00:00. */
    public static String getSurplusTime(Context context, long millis) {
        // Milliseconds below a second are dropped. 3725000 ms is 3725 s, so h = 1 and the result
        // is 1:02:05; 65000 ms gives 01:05.
        long s = Math.max(0, millis / 1000);
        long h = s / 3600;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
