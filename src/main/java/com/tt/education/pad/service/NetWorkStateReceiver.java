/*
 * Reacts to a broadcast by checking the active network and showing a short toast when there is
 * none or it is unavailable; otherwise it only logs.
 */
package com.tt.education.pad.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class NetWorkStateReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("启动服务","监听网络");
        //监听网络
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        // A null result means no network is active, so it is tested first to avoid calling
        // isAvailable on null.
        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {

            Toast.makeText(context, "网络连接已断开！", Toast.LENGTH_SHORT).show();

                    }
    }
}
