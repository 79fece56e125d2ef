/*
 * ButterKnife binding for the ViewHolder of baseTask07IndexAdapter. The constructor stores the
 * R.id.tvIndex TextView in target.tvIndex. unbind nulls that field and the stored target.
 */
package com.tt.education.pad.activity.exercises;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class ExercisesActivity$baseTask07IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExercisesActivity.baseTask07IndexAdapter.ViewHolder target;

    public ExercisesActivity$baseTask07IndexAdapter$ViewHolder_ViewBinding(ExercisesActivity.baseTask07IndexAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws an exception naming field 'tvIndex' if the item layout lacks that id or the view
        // is not a TextView.
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    }

    @Override
    public void unbind() {
        ExercisesActivity.baseTask07IndexAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIndex = null;
    }
}
