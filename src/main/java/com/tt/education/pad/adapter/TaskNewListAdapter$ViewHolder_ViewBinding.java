/*
 * Wires the eleven ButterKnife-annotated fields of TaskNewListAdapter's row holder to views in an
 * item_newtask row, and clears them on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws an exception naming the field if the id is missing or
 * the view is not of the requested class. unbind reads the stored target, clears it, then nulls
 * every field it set. The holder's pdf icon is not set here; the holder finds it with
 * findViewById.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class TaskNewListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TaskNewListAdapter.ViewHolder target;

    @UiThread
    public TaskNewListAdapter$ViewHolder_ViewBinding(TaskNewListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The field order follows the holder's annotated fields. A field added to the holder needs
        // a matching line here and in unbind.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvOkTaskNum = Utils.findRequiredViewAsType(source, R.id.tvOkTaskNum, "field 'tvOkTaskNum'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
        target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.relBac = Utils.findRequiredViewAsType(source, R.id.relBac, "field 'relBac'", RelativeLayout.class);
        target.ratingBarLin = Utils.findRequiredViewAsType(source, R.id.ratingBarLin, "field 'ratingBarLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TaskNewListAdapter.ViewHolder target = this.target;
        // The first call sets target to null, so a repeated unbind fails here rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.tvOkTaskNum = null;
        target.img = null;
        target.txt_name = null;
        target.btn_res = null;
        target.txt_type = null;
        target.txt_time = null;
        target.tvProgress = null;
        target.ratingBar = null;
        target.relBac = null;
        target.ratingBarLin = null;
    }
}
