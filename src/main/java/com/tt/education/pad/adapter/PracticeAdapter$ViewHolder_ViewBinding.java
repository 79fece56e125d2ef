/*
 * Looks up each of the five row views of a PracticeAdapter item by id in the source view and
 * stores it in the matching holder field, and unbind nulls those fields again.
 * findRequiredViewAsType throws if an id is missing or the view has another class, so the inflated
 * layout must contain all five ids with these types.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class PracticeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PracticeAdapter.ViewHolder target;

    public PracticeAdapter$ViewHolder_ViewBinding(PracticeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
        target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
        target.ratingBar=Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        PracticeAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_name = null;
        target.btn_res = null;
        target.txt_type = null;
        target.txt_time = null;
        target.ratingBar = null;
    }
}
