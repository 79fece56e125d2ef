/*
 * Fills the three view fields of ExercisesAdapter.ViewHolder by id and clears them again on
 * unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class ExercisesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExercisesAdapter.ViewHolder target;

    public ExercisesAdapter$ViewHolder_ViewBinding(ExercisesAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or holds a different view type. The
        // quoted text names the field in that error.
        target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
        target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
        target.lin_bac = Utils.findRequiredViewAsType(source, R.id.lin_bac, "field 'lin_bac'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExercisesAdapter.ViewHolder target = this.target;
        // Target is nulled on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_num = null;
        target.txt_type = null;
        target.lin_bac = null;
    }
}
