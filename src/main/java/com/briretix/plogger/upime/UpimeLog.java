/*
 * Holds process-wide logging state in static fields behind static d/i/w/e calls. init must run
 * once first: it builds a file printer with date-based file names, no backups, cleanup by
 * last-modified age and PFlattener lines, adds a logcat printer in debug mode, and wraps both in a
 * PLogger. Every log call also drops a "<level>.mark" file in the log directory (0 debug, 1 info,
 * 2 warn, 3 error), and sCurrMaxLevel caches the level so the disk is not checked each time.
 * checkExistError reads those marks, and dispose resets the state so init can run again.
 */
package com.briretix.plogger.upime;

import android.text.TextUtils;

import com.briretix.plogger.PFlattener;
import com.briretix.plogger.PLogger;
import com.briretix.xlog.LogConfiguration;
import com.elvishew.xlog.internal.Platform;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.briretix.xlog.printer.Printer;
import com.briretix.xlog.printer.PrinterSet;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;

import java.io.File;

/**
 * 全局的Upime日志类。
 */
public class UpimeLog {
    private UpimeLog() { }
    /**
     * setLogLevel edits this same configuration object after init has passed it to the logger.
     */
    static LogConfiguration sLogConfiguration;
    static boolean sIsInitialized = false;
    private static PLogger sLogger;
    static Printer sPrinter;
    static String sLogPath;

    public static void setCurrMaxLevel(int currMaxLevel) {
        sCurrMaxLevel = currMaxLevel;
    }

    /**
     * -1 means no mark level is cached; any other value lets the mark checks return without
     * touching the disk.
     */
    static int sCurrMaxLevel = -1;

    public static void init(
            LogConfiguration logConfiguration,
            String logPath,
            long maxAge,
            Boolean isDebug) {
        // A second init only warns and keeps the first setup; call dispose before initializing
        // with new settings.
        if (sIsInitialized) {
            Platform.get().warn("UpimeLog is already initialized, do not initialize again");
            return;
        }
        sIsInitialized = true;
        if (logConfiguration == null) {
            throw new IllegalArgumentException("Please specify a LogConfiguration");
        }
        sLogConfiguration = logConfiguration;
        // Clears any cached mark level, since the new log path may hold different mark files.
        sCurrMaxLevel = -1;
        sLogPath = logPath;
        FilePrinter filePrinter = new FilePrinter.Builder(logPath)
                .fileNameGenerator(new UpimeDateFileNameGenerator())
                .backupStrategy(new NeverBackupStrategy())
                .cleanStrategy(new FileLastModifiedCleanStrategy(maxAge))
                .flattener(new PFlattener())
                .build();
        // isDebug is a boxed Boolean, so passing null throws a NullPointerException here on
        // unboxing.
        if (isDebug) {
            AndroidPrinter androidPrinter = new AndroidPrinter(true);
            sPrinter = new PrinterSet(filePrinter, androidPrinter);
        } else {
            sPrinter = new PrinterSet(filePrinter);
        }
        sLogger = new PLogger(sLogConfiguration, sPrinter);
    }

    /**
     * After dispose, logging calls report the missing init and return without output. sLogPath and
     * sCurrMaxLevel are left as they are until the next init resets them.
     */
    public static void dispose() {
        if (sLogger != null) {
            sLogger.close();
        }
        sLogger = null;
        sPrinter = null;
        sLogConfiguration = null;
        sIsInitialized = false;
    }

    /**
     * Only reports the problem and never throws, which is why every caller also checks for null
     * itself.
     */
    static void assertInitialization() {
        if (!sIsInitialized) {
            Platform.get().error("Do you forget to initialize UpimeLog?");
        }
    }

    public static boolean isInitialized() {
        return sIsInitialized;
    }

    /**
     * Set logger level greater than or equals to the specified level will print out, otherwise
     * will be ignored.
     *
     * @param logLevel set log level
     * @see com.briretix.xlog.LogLevel
     */
    public static void setLogLevel(int logLevel) {
        assertInitialization();
        if (sLogConfiguration == null) {
            return;
        }
        sLogConfiguration.logLevel = logLevel;
    }

    /**
     * Returns false for an empty base path. A cached level at or above the queried level answers
     * true without any file access.
     */
    public static boolean checkExistError(int level, String theLogBasePath) {
        if (TextUtils.isEmpty(theLogBasePath)) {
            return false;
        }
        if (sCurrMaxLevel != -1 && sCurrMaxLevel >= level) {
            return true;
        }

        // Mark files are probed from the highest level down. For level 2, it checks "3.mark" and
        // then "2.mark"; finding either returns true and caches 2.
        int[] allErrs = {3, 2, 1, 0};
        for (int i = 0; i < 4; i++) {
            if (allErrs[i] >= level) {
                String fmt = String.format("%d.mark", allErrs[i]);
                File f = new File(theLogBasePath, fmt);
                if (f.exists()) {
                    sCurrMaxLevel = level;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Records that a log at this level happened by ensuring that "<level>.mark" exists under
     * sLogPath.
     */
    private static void setLoggerMark(int level) {
        if (TextUtils.isEmpty(sLogPath)) {
            return;
        }
        if (sLogConfiguration == null) {
            return;
        }
        // Returns when the level is below the configured logLevel, or when a level at least this
        // high is already cached. After an error (3) is cached, a later warn (2) does nothing.
        if (level < sLogConfiguration.logLevel) {
            return;
        }
        if (sCurrMaxLevel >= level) {
            return;
        }

        String fmt = String.format("%d.mark", level);
        File f = new File(sLogPath, fmt);
        // An existing mark file only refreshes the cache, so nothing is created.
        if (f.exists()) {
            sCurrMaxLevel = level;
            return;
        }

        // If creation fails, the error is printed and the cache stays unchanged, so the next call
        // at this level tries again.
        try {
            f.createNewFile();
            sCurrMaxLevel = level;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each wrapper follows the same order: check init, hand the message to the logger, then mark
     * the level; d marks level 0.
     */
    public static void d(String tag, Object object) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.d(tag, object);
        setLoggerMark(0);
    }


    public static void d(String tag, String message) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.d(tag, message);
        setLoggerMark(0);
    }


    /**
     * The info wrappers mark level 1.
     */
    public static void i(String tag, Object object) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.i(tag, object);
        setLoggerMark(1);
    }

    public static void i(String tag, String message) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.i(tag, message);
        setLoggerMark(1);
    }

    /**
     * The warn wrappers mark level 2.
     */
    public static void w(String tag, Object object) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.w(tag, object);
        setLoggerMark(2);
    }

    public static void w(String tag, String message) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.w(tag, message);
        setLoggerMark(2);
    }

    /**
     * The error wrappers mark level 3, the highest level that checkExistError probes.
     */
    public static void e(String tag, Object object) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.e(tag, object);
        setLoggerMark(3);
    }

    public static void e(String tag, String message) {
        assertInitialization();
        if (sLogger == null) {
            return;
        }
        sLogger.e(tag, message);
        setLoggerMark(3);
    }
}
