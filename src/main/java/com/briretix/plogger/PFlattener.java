/*
 * Turns each log record into one text line of the form "LEVEL [HH:mm:ss.SSS] [-] message" for the
 * file printer. It caps the message length and formats the timestamp with a per-thread formatter;
 * the tag is not written into the line.
 */
package com.briretix.plogger;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.flattener.Flattener2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PFlattener implements Flattener2 {
    @Override
    public CharSequence flatten(long timestamp, int level, String tag, String message) {
        // Only the first 1024 characters are kept, so a 5000-character message is written as 1024
        // characters.
        if (message.length() > 1024) {
            message = message.substring(0, 1024);
        }
        return LogLevel.getLevelName(level)
                + " ["
                + threadLocalDateFormat.get().format(new Date(timestamp))//time
                + "] [-] "
                + message;
    }

    /**
     * SimpleDateFormat holds mutable state while formatting, so each thread lazily gets its own
     * instance on its first get() instead of sharing one.
     */
    private ThreadLocal<SimpleDateFormat> threadLocalDateFormat = new ThreadLocal<SimpleDateFormat>() {

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        }
    };
}
