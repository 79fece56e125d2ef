/*
 * Carries one client log entry as a bean with device, type, phone, key and text. Two helpers build
 * the text for login and upload failures, adding the time and device model.
 */
package com.xy.basics.main;

import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A client log queued for the server's saveClientLog (fastjson bean): device 2 = pad, type 1 = error.
 */
public class LogDTO {
    private int device;
    private int type;
    private String telephone;
    private String logMapKey;
    private String content;

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getLogMapKey() {
        return logMapKey;
    }

    public void setLogMapKey(String logMapKey) {
        this.logMapKey = logMapKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private static String now() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The text of a failed login. */
    public static String loginError(String phone, String msg) {
        // For example, phone 123 and message timeout give "login error; phone: 123; time: <now>;
        // device: <model>; message: timeout".
        return "login error; phone: " + phone + "; time: " + now() + "; device: " + Build.MODEL + "; message: " + msg;
    }

    /** The text of a failed recording upload. */
    public static String ossUploadError(String telephone, String msg, Context context) {
        String version = "";
        try {
            // If the package lookup fails, the version stays empty and the text is still built.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "oss upload error; phone: " + telephone + "; time: " + now() + "; device: " + Build.MODEL + "; version: " + version + "; message: " + msg;
    }
}
