/*
 * Adds close to xLog's printer interface so a PrinterSet can close its members.
 */
package com.briretix.xlog.printer;

/**
 * An xLog printer that can be closed when logging ends.
 */
public interface Printer extends com.elvishew.xlog.printer.Printer {
    void close();
}
