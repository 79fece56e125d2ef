/*
 * ButterKnife binding for the ViewHolder of baseTask10LableAdapter. The constructor looks up
 * R.id.lin, R.id.tvIndex and R.id.tvValue in the item view and stores them in the matching fields.
 * unbind nulls all three fields and the stored target.
 */
package com.tt.education.pad.activity.exercises;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class ExercisesActivity$baseTask10LableAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExercisesActivity.baseTask10LableAdapter.ViewHolder target;

    public ExercisesActivity$baseTask10LableAdapter$ViewHolder_ViewBinding(ExercisesActivity.baseTask10LableAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups run in this order, and the first id that is missing or has the wrong view type
        // throws. The fields after it stay unset.
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    }

    @Override
    public void unbind() {
        ExercisesActivity.baseTask10LableAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lin = null;
        target.tvIndex = null;
        target.tvValue = null;
    }
}
