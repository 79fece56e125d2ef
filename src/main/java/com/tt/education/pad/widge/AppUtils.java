/*
 * Reads the app's own package name, and its version name from the package manager.
 */
package com.tt.education.pad.widge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's package name and version name. */
public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returned when the package lookup fails, after its stack trace is printed.
        return "";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
