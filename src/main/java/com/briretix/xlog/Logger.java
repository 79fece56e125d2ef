/*
 * Sends each log through a level check and then to a Printer; the four level methods all go
 * through println, and printlnInternal is the one step subclasses can override.
 */
package com.briretix.xlog;

import com.briretix.xlog.printer.Printer;
import com.elvishew.xlog.LogLevel;

/**
 * A logger whose calls take the tag with each message. Messages below the configured level are dropped; the
 * rest go to {@link #printlnInternal}, which subclasses may format.
 */
public class Logger {
    protected LogConfiguration logConfiguration;
    protected Printer printer;

    public Logger(LogConfiguration logConfiguration, Printer printer) {
        this.logConfiguration = logConfiguration;
        this.printer = printer;
    }

    /**
     * Builder only carries the configuration and printer into the other constructor.
     */
    public Logger(Builder builder) {
        this(builder.logConfiguration, builder.printer);
    }

    public static class Builder {
        final LogConfiguration logConfiguration;
        final Printer printer;

        public Builder(LogConfiguration logConfiguration, Printer printer) {
            this.logConfiguration = logConfiguration;
            this.printer = printer;
        }
    }

    public void d(String tag, Object message) {
        println(LogLevel.DEBUG, tag, message);
    }

    public void i(String tag, Object message) {
        println(LogLevel.INFO, tag, message);
    }

    public void w(String tag, Object message) {
        println(LogLevel.WARN, tag, message);
    }

    public void e(String tag, Object message) {
        println(LogLevel.ERROR, tag, message);
    }

    private void println(int logLevel, String tag, Object message) {
        // xLog's levels rise from DEBUG to ERROR, so with the level at INFO, d is dropped and i, w
        // and e pass.
        if (logLevel < logConfiguration.logLevel) {
            return;
        }
        // String.valueOf turns a null message into "null" and any other object into its toString.
        printlnInternal(logLevel, tag, String.valueOf(message));
    }

    protected void printlnInternal(int logLevel, String tag, String message) {
        printer.println(logLevel, tag, message);
    }
}
