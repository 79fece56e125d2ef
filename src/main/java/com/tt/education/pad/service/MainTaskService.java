/*
 * Runs a repeating refresh: each start calls dayCloud on MainActivity.mainActivity in a new
 * thread, then arms an exact alarm five seconds later that fires AlarmssReceiver, which starts
 * this service again. onDestroy cancels the pending alarm, ending the cycle.
 */
package com.tt.education.pad.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.tt.education.pad.activity.home.MainActivity;

import java.util.Date;

public class MainTaskService extends Service {

    private AlarmManager manager;
    private PendingIntent mPi;

    @Override
    public IBinder onBind(Intent intent) {
        return null;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The refresh is not awaited, so the alarm is armed at once; MainActivity.mainActivity
        // must already be set or the call throws in that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("刷新", "executed at " + new Date().toString());
                //刷新
                MainActivity.mainActivity.dayCloud();
            }
        }).start();
        manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        long triggerAtTime = SystemClock.elapsedRealtime() + 5 * 1000;
        Intent i = new Intent(this, AlarmssReceiver.class);
        // Request code 0 with the same Intent gives an equal PendingIntent each time, so each new
        // alarm replaces the last and onDestroy can cancel it.
        mPi = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
        manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, mPi);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("刷新", "服务暂停");
        manager.cancel(mPi);

    }
}
