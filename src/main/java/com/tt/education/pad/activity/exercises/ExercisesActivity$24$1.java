/*
 * Runnable for the UI thread that reads the current position of mediaPlayerTask07 and shows it
 * twice: as formatted time text and as seekbar progress.
 */
package com.tt.education.pad.activity.exercises;

import com.tt.education.pad.utils.TimeUtils;

class ExercisesActivity$24$1 implements Runnable{
    final ExercisesActivity$24 this$1;

    ExercisesActivity$24$1(ExercisesActivity$24 task) {
        this.this$1 = task;
    }

    public void run() {
        // A tick with no player does nothing.
        if (this.this$1.this$0.mediaPlayerTask07 != null) {
            // getCurrentPosition is in milliseconds, so dividing by 1000 gives whole seconds. For
            // example, 65432 ms becomes 65 before timeConversion formats it.
            String fflong = TimeUtils.timeConversion(this.this$1.this$0.mediaPlayerTask07.getCurrentPosition() / 1000);
            this.this$1.this$0.binding.tvTimeStartTask07.setText(fflong);
            // The seekbar gets the raw millisecond position, not the seconds value used for the
            // text.
            this.this$1.this$0.binding.seekbarAudioTask07.setProgress(this.this$1.this$0.mediaPlayerTask07.getCurrentPosition());
        }
    }
}
