/*
 * Sends each log to several xLog printers, in the order they were given.
 */
package com.briretix.xlog.printer;

/**
 * Prints each log to all of its xLog printers; closing closes those that can be closed.
 */
public class PrinterSet implements Printer {
    private final com.elvishew.xlog.printer.Printer[] printers;

    public PrinterSet(com.elvishew.xlog.printer.Printer... printers) {
        this.printers = printers;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        for (com.elvishew.xlog.printer.Printer printer : printers) {
            // Every printer gets the same level, tag and message; if one throws, the printers
            // after it are skipped.
            printer.println(logLevel, tag, msg);
        }
    }

    @Override
    public void close() {
        for (com.elvishew.xlog.printer.Printer printer : printers) {
            // Plain xLog printers have no close, so only those implementing this package's Printer
            // are closed.
            if (printer instanceof Printer) {
                ((Printer) printer).close();
            }
        }
    }
}
