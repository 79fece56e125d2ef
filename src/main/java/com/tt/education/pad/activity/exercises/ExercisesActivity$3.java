/*
 * Handles the close-task dialog's answer, and only "ok" does anything. If busyworkStatus and
 * typeTaskHistory are both "1", it finishes at once when exNumFixedSave is 0. Otherwise it shows a
 * loading dialog and, two seconds later, packs the activity's answer, score, timing and recording
 * maps into a SaveTaskBean. It turns that into JSON with Gson and hands it to TeamAnswerVolley. In
 * every other case it resets exitQuizOrCutOut to 0, stops speech and finishes with result -1.
 */
package com.tt.education.pad.activity.exercises;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.tt.education.pad.dialog.Dialog_CloseTask;

class ExercisesActivity$3 implements Dialog_CloseTask.OnSignOut {
    final ExercisesActivity this$0;

    ExercisesActivity$3(ExercisesActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(String signOut) {
        // equals is called on the argument, so a null signOut throws instead of being ignored.
        if (signOut.equals("ok")) {
            if (this.this$0.homeworkBean.getBusyworkStatus().equals("1") && this.this$0.typeTaskHistory.equals("1")) {
                Log.i("看看exNumFixedSave", this.this$0.exNumFixedSave + "");
                if (this.this$0.exNumFixedSave == 0) {
                    // -1 is the value of Activity.RESULT_OK.
                    this.this$0.setResult(-1);
                    this.this$0.finish();
                } else {
                    this.this$0.createLoadingDialog();
                    // A Handler made this way posts to the looper of the thread that builds it.
                    // The delayed save therefore runs on that same thread.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        // The saved index is exNumFixedSave plus one, so 3 is sent as "4".
                        SaveTaskBean saveTaskBean = new SaveTaskBean(String.valueOf(this.this$0.exNumFixedSave+1), this.this$0.send_startTime, this.this$0.mapOneTime, this.this$0.uploadWavMap, this.this$0.checkUploadWavMap, this.this$0.audioShengTongInfo, this.this$0.answerMap, this.this$0.answerAudioMap, this.this$0.answerListMap, this.this$0.answerListMap03_11_10_08_14, this.this$0.scoreMap, this.this$0.map_RecordingAudio);
                        Gson gson = new Gson();
                        String sTask = gson.toJson(saveTaskBean);
                        Log.i("暂存数据",sTask);
                        this.this$0.TeamAnswerVolley(sTask);
                    }, 2000);
                }
            } else {
                this.this$0.exitQuizOrCutOut = 0;
                this.this$0.speechStop();
                this.this$0.setResult(-1);
                this.this$0.finish();
            }
        }
    }
}
