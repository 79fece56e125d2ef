/*
 * Speed-label callback that shows the label as "x" plus its text. It applies the label as playback
 * speed only when task07start1 is set and mediaPlayerTask07 exists.
 */
package com.tt.education.pad.activity.exercises;

import com.tt.education.pad.utils.Tools;

class ExercisesActivity$8 implements Tools.AudioOperation {
    final ExercisesActivity this$0;

    ExercisesActivity$8(ExercisesActivity activity) {
        this.this$0 = activity;
    }

    public void getlable(String lable) {
        this.this$0.binding.tvTimeDoubleTask07.setText("x" + lable);
        if (this.this$0.task07start1) {
            if (this.this$0.mediaPlayerTask07 == null) {
                return;
            }
            // The label must parse as a float, such as "1.5". Text that is not a number throws
            // NumberFormatException, after the label text has already been shown.
            this.this$0.setPlaySpeed(this.this$0.mediaPlayerTask07, Float.parseFloat(lable));
        }
    }
}
