/*
 * Finds the three row views of a PracticeChangetAdapter item by id and assigns them to the holder,
 * and unbind nulls them again. Every id must exist in the inflated layout with the declared type,
 * or the lookup throws.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class PracticeChangetAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PracticeChangetAdapter.ViewHolder target;

    public PracticeChangetAdapter$ViewHolder_ViewBinding(PracticeChangetAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
        target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    }

    @Override
    public void unbind() {
        PracticeChangetAdapter.ViewHolder target = this.target;
        // Clearing twice throws, because the first unbind has already dropped the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_name = null;
        target.btn_res = null;
        target.txt_type = null;
    }
}
