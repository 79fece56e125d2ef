/*
 * ButterKnife binding for the index adapter's ViewHolder. The constructor finds R.id.body in the
 * item view and stores it in target.body. unbind clears both that field and the stored target.
 */
package com.tt.education.pad.activity.exercises;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class ExercisesActivity$ExercisesIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExercisesActivity.ExercisesIndexAdapter.ViewHolder target;

    public ExercisesActivity$ExercisesIndexAdapter$ViewHolder_ViewBinding(ExercisesActivity.ExercisesIndexAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws an exception naming field 'body' if the item layout lacks that id or the view is
        // not a RelativeLayout.
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExercisesActivity.ExercisesIndexAdapter.ViewHolder target = this.target;
        // Each binding can be cleared only once, because the second call finds target already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.body = null;
    }
}
