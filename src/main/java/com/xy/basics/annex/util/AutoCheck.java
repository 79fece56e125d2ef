/*
 * Collects readiness problems for speech recognition into a text buffer, then hands itself to the
 * caller's handler so the result is read on the handler's thread. Each checkAsr run clears the
 * previous findings first.
 */
package com.xy.basics.annex.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * Checks the speech settings and the app's permissions before a recognition starts, and posts itself
 * as message 100 to the handler; obtainErrorMessage() tells what it found.
 */
public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    private final StringBuilder errors = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(Map<String, Object> params) {
        synchronized (this) {
            errors.setLength(0);
            for (String p : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET}) {
                if (context.checkCallingOrSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    errors.append("missing permission ").append(p).append('\n');
                }
            }
            // A null map counts as missing every key, so it yields the pid error and, in offline
            // mode, the decoder error too.
            if (params == null || params.get("pid") == null) {
                errors.append("no pid set\n");
            }
            if (enableOffline && (params == null || params.get("decoder") == null)) {
                errors.append("offline recognition needs a decoder\n");
            }
        }
        // Sent after the lock is released. The receiver gets this object in msg.obj and calls
        // obtainErrorMessage, which takes the lock again and so sees the finished list.
        Message msg = Message.obtain(handler, 100, this);
        msg.sendToTarget();
    }

    public synchronized String obtainErrorMessage() {
        return errors.length() == 0 ? "ok" : errors.toString();
    }
}
