/*
 * Reads Settings.Secure.ANDROID_ID through the App context and never returns null: a thrown
 * exception is printed and, like a missing id, yields an empty string.
 */
package com.tt.education.pad.widge;

import android.provider.Settings;

import com.tt.education.pad.constans.App;

/** The device's id, sent to the server in the deviceId header. */
public class GetDeviceId {

    public static String getDeviceId() {
        String id = null;
        try {
            id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id == null ? "" : id;
    }
}
