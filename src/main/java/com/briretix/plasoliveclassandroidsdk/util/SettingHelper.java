/*
 * A process-wide holder of the upime_settings preferences. Each switch is saved under its key
 * followed by the login name, so different users on one device keep separate values.
 */
package com.briretix.plasoliveclassandroidsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's classroom settings that Dart switches (controls 3001, 3002), kept per login name. */
public final class SettingHelper {
    private static SettingHelper instance;

    private final SharedPreferences prefs;

    private SettingHelper(Context context) {
        // The application context is kept so the singleton does not hold an activity; the context
        // passed in on later calls is ignored.
        prefs = context.getApplicationContext().getSharedPreferences("upime_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SettingHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SettingHelper(context);
        }
        return instance;
    }

    /** Whether message toasts show for this user. */
    public void setToastMessageEnable(String loginName, boolean enabled) {
        // For the login name teacher1 the key is toastMessage_teacher1; a null name gives
        // toastMessage_null.
        prefs.edit().putBoolean("toastMessage_" + loginName, enabled).apply();
    }

    /** Whether online / offline tips show for this user. */
    public void setOnlineTipsEnable(String loginName, boolean enabled) {
        prefs.edit().putBoolean("onlineTips_" + loginName, enabled).apply();
    }
}
