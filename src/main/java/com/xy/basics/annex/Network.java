/*
 * Returns 0 when there is no ConnectivityManager, no active network, or an active network that is
 * not connected. Any connected non-Wi-Fi type, not just mobile, returns 2.
 */
package com.xy.basics.annex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of the active connection: 1 wifi, 2 mobile, 0 none.
 */
public class Network {

    public static int getConnectedType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
