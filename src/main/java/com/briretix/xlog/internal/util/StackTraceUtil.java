/*
 * Trims a stack trace down to the caller's frames.
 */
package com.briretix.xlog.internal.util;

import java.util.Arrays;

public class StackTraceUtil {
    private static final String XLOG_PACKAGE = "com.briretix.xlog";

    /**
     * The frames below the last one of this logging package (or of the given origin), at most maxDepth of them
     * (0 keeps all): the caller's part of the trace.
     */
    public static StackTraceElement[] getCroppedRealStackTrack(StackTraceElement[] stackTrace, String stackTraceOrigin, int maxDepth) {
        int start = 0;
        // Scanning from the end finds the deepest matching frame: for [xlog.A, xlog.B, app.C,
        // app.D] it stops at 1, so start is 2; with no match, start stays 0 and nothing is cut.
        for (int i = stackTrace.length - 1; i >= 0; i--) {
            String className = stackTrace[i].getClassName();
            if (className.startsWith(XLOG_PACKAGE) || (stackTraceOrigin != null && className.startsWith(stackTraceOrigin))) {
                start = i + 1;
                break;
            }
        }
        // With maxDepth 1, that example gives only [app.C].
        int end = maxDepth > 0 ? Math.min(stackTrace.length, start + maxDepth) : stackTrace.length;
        return Arrays.copyOfRange(stackTrace, start, end);
    }
}
