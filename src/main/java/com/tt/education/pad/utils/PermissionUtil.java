/*
 * The caller checks with checkOverlayPermission and sends the user to the system settings with
 * requestOverlayPermission, using OVERLAY_REQUEST_CODE. From onActivityResult it then passes
 * everything to handleOverlayPermissionResult. That method reads the permission afresh and calls
 * exactly one of the two callback methods.
 */
package com.tt.education.pad.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The overlay ("draw over other apps") permission that the floating ball needs.
 */
public class PermissionUtil {

    /** The request code that the callers pass to requestOverlayPermission. */
    public static final int OVERLAY_REQUEST_CODE = 1001;

    public interface OverlayPermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static boolean checkOverlayPermission(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }

    /** Opens the system screen where the user allows this app to draw over others. */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        // The package URI opens this app's own entry rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /** That screen returns no result: the permission is read again once the user comes back. */
    public static void handleOverlayPermissionResult(Activity activity, int requestCode, int resultCode, Intent data, OverlayPermissionCallback callback) {
        // A result with any other request code is ignored, and neither callback fires.
        if (requestCode != OVERLAY_REQUEST_CODE) {
            return;
        }
        if (checkOverlayPermission(activity)) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }
}
