/*
 * Item animator that keeps DefaultItemAnimator's other animations but turns off change animations,
 * so updated items redraw in place.
 */
package com.tt.education.pad.activity.exercises;

import androidx.recyclerview.widget.DefaultItemAnimator;

class ExercisesActivity$6 extends DefaultItemAnimator {
    final ExercisesActivity this$0;

    ExercisesActivity$6(ExercisesActivity activity) {
        this.this$0 = activity;
    }

    public boolean getSupportsChangeAnimations() {
        return false;
    }
}
