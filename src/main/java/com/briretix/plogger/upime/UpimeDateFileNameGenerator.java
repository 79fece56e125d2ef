/*
 * Names each log file after the day of the log's timestamp.
 */
package com.briretix.plogger.upime;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One log file a day, named like the RTC engines' logs beside it: yyyy.MM.dd.log.
 */
public class UpimeDateFileNameGenerator implements FileNameGenerator {
    @Override
    public boolean isFileNameChangeable() {
        // Because the name can change, xLog asks for it on each log, so a new file starts when the
        // day changes.
        return true;
    }

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        // The day is taken in the default time zone.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(timestamp)) + ".log";
    }
}
