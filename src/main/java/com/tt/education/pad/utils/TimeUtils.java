/*
 * Plain conversions of whole seconds or milliseconds into text, with two-digit fields padded by
 * two(). Every division truncates, and nothing is rounded.
 */
package com.tt.education.pad.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Durations and times as text. */
public class TimeUtils {

    private static String two(long n) {
        // 5 gives "05" and 12 gives "12"; values of 100 or more keep all their digits.
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /** Seconds as "d天h小时m分s秒", leaving out the leading parts that are zero. */
    public static String formatDuring(long seconds) {
        // 3725 seconds give 0 days, 1 hour, 2 minutes and 5 seconds, so "1小时2分5秒". 86405 gives
        // "1天0小时0分5秒", because zeros after the first shown part are kept.
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        if (days > 0 || hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        sb.append(secs).append("秒");
        return sb.toString();
    }

    /** Seconds as "hh:mm:ss". */
    public static String formatDuringnew(long seconds) {
        // Hours do not wrap at 24: 90000 seconds give "25:00:00".
        return two(seconds / 3600) + ":" + two(seconds % 3600 / 60) + ":" + two(seconds % 60);
    }

    /** Seconds as "mm:ss". */
    public static String formatDuringnew1(long seconds) {
        // Minutes do not wrap at 60: 3725 seconds give "62:05".
        return two(seconds / 60) + ":" + two(seconds % 60);
    }

    /** A player's duration in milliseconds as "mm:ss". */
    public static String formatDuringExercises(int millis) {
        // The milliseconds are truncated, so 61999 gives 61 seconds, "01:01".
        return timeConversion(millis / 1000);
    }

    /** Seconds as "mm:ss". */
    public static String timeConversion(int seconds) {
        return two(seconds / 60) + ":" + two(seconds % 60);
    }

    /** Seconds as whole minutes. */
    public static String getMins(long seconds) {
        // 119 seconds give "1".
        return String.valueOf(seconds / 60);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getTimeDay() {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
