/*
 * Copies an xLog configuration's level, tag, thread, stack-trace and interceptor settings into
 * fields that this package's Logger reads.
 */
package com.briretix.xlog;

import com.elvishew.xlog.formatter.thread.ThreadFormatter;
import com.elvishew.xlog.interceptor.Interceptor;

import java.util.List;

/**
 * The settings of a {@link Logger}, taken from xLog's configuration (built with its Builder). The level stays
 * changeable after the logger is made.
 */
public class LogConfiguration {
    /**
     * Not final: Logger reads it on every call, so a change takes effect on the next log.
     */
    public int logLevel;
    public final String tag;
    public final boolean withThread;
    public final ThreadFormatter threadFormatter;
    public final boolean withStackTrace;
    public final List<Interceptor> interceptors;

    public LogConfiguration(com.elvishew.xlog.LogConfiguration configuration) {
        logLevel = configuration.logLevel;
        tag = configuration.tag;
        withThread = configuration.withThread;
        threadFormatter = configuration.threadFormatter;
        withStackTrace = configuration.withStackTrace;
        // This is the same list object as the source configuration's, not a copy.
        interceptors = configuration.interceptors;
    }
}
