/*
 * Binds the four view fields of TaskReportAdapter's row holder (name, minutes, date and rating
 * bar) by id through ButterKnife's required lookups, and nulls them again in unbind. Each lookup
 * throws if its view is missing or of the wrong class. The stored target also marks state: unbind
 * clears it first, so a second call throws instead of running again.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class TaskReportAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TaskReportAdapter.ViewHolder target;

    @UiThread
    public TaskReportAdapter$ViewHolder_ViewBinding(TaskReportAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.tvNumTime = Utils.findRequiredViewAsType(source, R.id.tvNumTime, "field 'tvNumTime'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        TaskReportAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_name = null;
        target.tvNumTime = null;
        target.tvTime = null;
        target.ratingBar = null;
    }
}
