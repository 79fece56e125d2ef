/*
 * Extends the base Logger so that each printed message is prefixed with its caller's file, line
 * and method. The tag is resolved first, then thread info and caller location, and then the
 * configured interceptors run in order, each able to rewrite or drop the record. What survives
 * goes to the printer as "file:line|method message". close() releases the printer once logging is
 * finished.
 */
package com.briretix.plogger;

import android.text.TextUtils;

import com.briretix.xlog.LogConfiguration;
import com.elvishew.xlog.LogItem;
import com.briretix.xlog.Logger;
import com.elvishew.xlog.interceptor.Interceptor;
import com.elvishew.xlog.internal.Platform;
import com.briretix.xlog.internal.util.StackTraceUtil;
import com.briretix.xlog.printer.Printer;

public class PLogger extends Logger {
    public PLogger(LogConfiguration logConfiguration, Printer printer) {
        super(logConfiguration, printer);
    }

    public PLogger(Builder builder) {
        super(builder);
    }

    /**
     * Does nothing when no printer is set; otherwise the printer's close decides what is flushed
     * or released.
     */
    public void close() {
        if (printer != null) {
            printer.close();
        }
    }

    @Override
    protected void printlnInternal(int logLevel, String tag, String message) {
        // A non-empty per-call tag overrides the configured default; a null or empty tag falls
        // back to logConfiguration.tag.
        String additionalTag = tag;
        tag = logConfiguration.tag;
        if (!TextUtils.isEmpty(additionalTag)) {
            tag = additionalTag;
        }
        String threadInfo = logConfiguration.withThread ? logConfiguration.threadFormatter
                .format(Thread.currentThread()) : null;

        String fileName = "-";
        String funcName = "-";
        String lineNumber = "-";
        // When stack traces are off, or cropping yields nothing, all three location fields stay
        // "-".
        if (logConfiguration.withStackTrace) {// 文件名 -> 行数 -> 方法名
            StackTraceElement[] stacks = StackTraceUtil.getCroppedRealStackTrack(
                    new Throwable().getStackTrace(),
                    null,
                    2);
            if (stacks != null && stacks.length > 0) {
                // The last element of the cropped trace is taken as the calling site.
                StackTraceElement element = stacks[stacks.length - 1];
                fileName = element.getFileName();
                lineNumber = String.valueOf(element.getLineNumber());
                funcName = element.getMethodName();
            }
        }

        // Each interceptor receives the previous one's output. Returning null drops the log
        // silently, and clearing the tag or message drops it with an error. The file, line and
        // method values are not in LogItem, so interceptors cannot change them.
        if (logConfiguration.interceptors != null) {
            LogItem log = new LogItem(logLevel, tag, threadInfo, null, message);
            for (Interceptor interceptor : logConfiguration.interceptors) {
                log = interceptor.intercept(log);
                if (log == null) {
                    return;
                }
                if (log.tag == null || log.msg == null) {
                    Platform.get().error("Interceptor " + interceptor + " should not remove the " +
                            "tag or message of a log, if you don't want to print this log, " +
                            "just return a null when intercept.");
                    return;
                }
            }
            // The possibly rewritten level, tag and message replace the local values that are
            // printed below.
            logLevel = log.level;
            tag = log.tag;
            threadInfo = log.threadInfo;
            message = log.msg;
        }

        // For example, "MainActivity.java:42|onCreate started", or "-:-|- started" when no stack
        // trace is taken.
        String logStr =
                fileName + ":" + lineNumber + "|" + funcName + " " + message;
        printer.println(logLevel, tag, logStr);
    }
}
