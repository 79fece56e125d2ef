/*
 * Keeps one random UUID for the app across restarts. check() reads it from private preferences, or
 * creates and writes it, then caches it statically; getUUID() returns that cache, which is empty
 * until check() has run.
 */
package com.xy.basics.annex;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's id (the requests' appId): made once, kept in the preferences file "uuids".
 */
public class UUIDS {
    private static String uuid = "";
    private static UUIDS instance;
    private final Context context;

    private UUIDS(Context context) {
        // The application context is kept when there is one, so the static instance does not pin
        // an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UUIDS buidleID(Context context) {
        instance = new UUIDS(context);
        return instance;
    }

    /** Reads the stored id, or makes and stores a new one. */
    public void check() {
        SharedPreferences sp = context.getSharedPreferences("uuids", Context.MODE_PRIVATE);
        String id = sp.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit() writes synchronously, so the id is on disk before check() returns.
            sp.edit().putString("uuid", id).commit();
        }
        uuid = id;
    }

    public static String getUUID() {
        return uuid;
    }
}
