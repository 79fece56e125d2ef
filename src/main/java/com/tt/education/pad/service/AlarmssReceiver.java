/*
 * Starts MainTaskService each time its broadcast arrives, which is how the alarm set in that
 * service's onStartCommand brings the refresh cycle round again.
 */
package com.tt.education.pad.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmssReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("启动服务","启动");
        Intent intent1 = new Intent(context,MainTaskService.class);
        context.startService(intent1);
    }
}
