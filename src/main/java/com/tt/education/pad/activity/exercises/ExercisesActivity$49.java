/*
 * CountDownTimer that waits for pending audio uploads to drain. On any tick where
 * checkUploadWavMap is empty, it opens ExercisesOverActivity with scoreFinal, cancels
 * sendTimerCheck and finishes. If the countdown runs out, it shows an upload-failure toast and
 * finishes.
 */
package com.tt.education.pad.activity.exercises;

import android.content.Intent;
import android.os.CountDownTimer;

import com.tt.education.pad.activity.BaseActivity;

class ExercisesActivity$49 extends CountDownTimer {
    final ExercisesActivity this$0;

    ExercisesActivity$49(ExercisesActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.this$0 = activity;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        if (this.this$0.checkUploadWavMap.isEmpty()) {
            Intent intent = new Intent(this.this$0, ExercisesOverActivity.class);
            // ExercisesOverActivity reads this extra with getInt under the same "score" key.
            intent.putExtra("score", this.this$0.scoreFinal);
            this.this$0.startActivity(intent);
            this.this$0.sendTimerCheck.cancel();
            this.this$0.finish();
        }
    }
    public void onFinish() {
        BaseActivity.toast("提交失败,上传音频失败");
        this.this$0.finish();
    }
}
