/*
 * Converts between milliseconds and text with one of two patterns. The same isPreciseTime flag
 * picks the pattern in both directions, so text must be parsed with the flag it was formatted
 * with.
 */
package com.tt.education.pad.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Times as text and back: with the time of day ("yyyy-MM-dd HH:mm") or the date alone. */
public class DateFormatUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    public static String long2Str(long timestamp, boolean isPreciseTime) {
        // A new formatter is made on every call, because SimpleDateFormat must not be shared
        // across threads.
        return new SimpleDateFormat(isPreciseTime ? DATE_TIME : DATE, Locale.CHINA).format(timestamp);
    }

    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            return new SimpleDateFormat(isPreciseTime ? DATE_TIME : DATE, Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
