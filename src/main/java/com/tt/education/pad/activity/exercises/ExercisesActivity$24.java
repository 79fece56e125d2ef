/*
 * TimerTask whose every firing posts ExercisesActivity$24$1 to the activity's UI thread. Timer
 * tasks run on the timer's own thread, not the UI thread.
 */
package com.tt.education.pad.activity.exercises;

import java.util.TimerTask;

class ExercisesActivity$24 extends TimerTask {
    final ExercisesActivity this$0;

    ExercisesActivity$24(ExercisesActivity activity) {
        this.this$0 = activity;
    }

    public void run() {
        this.this$0.runOnUiThread(new ExercisesActivity$24$1(this));
    }
}
