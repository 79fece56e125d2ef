/*
 * Stops speech and audio on the open exercise screen when the system closes its dialogs because
 * Home was pressed or the recent-apps list was opened. Both reasons run the same steps on a static
 * instance. ExercisesActivity is preferred and ExercisesCorrectActivity is the fallback, so at
 * most one screen is affected per broadcast. Other actions, other reasons and a missing reason are
 * ignored.
 */
package com.tt.education.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tt.education.pad.activity.exercises.ExercisesActivity;
import com.tt.education.pad.activity.exercises.cont.ExercisesCorrectActivity;

public class InnerReceiver extends BroadcastReceiver {
    /**
     * These are the extra key and the reason values that close-system-dialogs broadcasts carry;
     * they are compared literally.
     */
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // Without this check, the equals calls below would throw on broadcasts that carry no
            // reason.
            if (reason != null) {
                Log.e("TAB", "action:" + action + ",reason:" + reason);
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // 短按Home键
                    Log.e("TAB", "home key down....");
                    if (ExercisesActivity.instance != null) {
                        // Each branch resets exitQuizOrCutOut to 0, then calls speechStop,
                        // stopAudioAll and task18CloseAudio in that order; keep all four branches
                        // identical when changing one.
                        ExercisesActivity.instance.exitQuizOrCutOut = 0;
                        ExercisesActivity.instance.speechStop();
                        ExercisesActivity.instance.stopAudioAll();
                        ExercisesActivity.instance.task18CloseAudio();
                    } else if (ExercisesCorrectActivity.instance != null) {
                        ExercisesCorrectActivity.instance.exitQuizOrCutOut = 0;
                        ExercisesCorrectActivity.instance.speechStop();
                        ExercisesCorrectActivity.instance.stopAudioAll();
                        ExercisesCorrectActivity.instance.task18CloseAudio();
                    }
                } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    // 长按home键
                    Log.e("TAB", "home long key down...");
                    if (ExercisesActivity.instance != null) {
                        ExercisesActivity.instance.exitQuizOrCutOut = 0;
                        ExercisesActivity.instance.speechStop();
                        ExercisesActivity.instance.stopAudioAll();
                        ExercisesActivity.instance.task18CloseAudio();
                    } else if (ExercisesCorrectActivity.instance != null) {
                        ExercisesCorrectActivity.instance.exitQuizOrCutOut = 0;
                        ExercisesCorrectActivity.instance.speechStop();
                        ExercisesCorrectActivity.instance.stopAudioAll();
                        ExercisesCorrectActivity.instance.task18CloseAudio();
                    }
                }
            }
        }
    }
}
