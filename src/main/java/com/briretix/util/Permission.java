/*
 * Checks camera and microphone permission and asks for both when either one is missing.
 */
package com.briretix.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Camera and microphone for the legacy classroom: true when both are granted, else asks (request code 666). */
public final class Permission {
    public static final int REQUEST_CODE = 666;
    private static final String[] CA = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private Permission() {
    }

    public static boolean permissionCA(Activity activity) {
        for (String p : CA) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are requested together even if one is already granted; the
                // answer reaches the activity's onRequestPermissionsResult with REQUEST_CODE, and
                // false here means "not granted yet".
                ActivityCompat.requestPermissions(activity, CA, REQUEST_CODE);
                return false;
            }
        }
        return true;
    }
}
