/*
 * Attaches the name text, the three tap areas and the three rating bars of
 * HistoryTaskAdapter.ViewHolder to its fields by id, and nulls them all on unbind.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class HistoryTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HistoryTaskAdapter.ViewHolder target;

    public HistoryTaskAdapter$ViewHolder_ViewBinding(HistoryTaskAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the row layout lacks the id or holds
        // a different view type. The ids here and in the layout must match.
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.btn_type1 = Utils.findRequiredViewAsType(source, R.id.btn_type1, "field 'btn_type1'", RelativeLayout.class);
        target.btn_type2 = Utils.findRequiredViewAsType(source, R.id.btn_type2, "field 'btn_type2'", RelativeLayout.class);
        target.btn_type3 = Utils.findRequiredViewAsType(source, R.id.btn_type3, "field 'btn_type3'", RelativeLayout.class);
        target.ra_kanyikan = Utils.findRequiredViewAsType(source, R.id.ra_kanyikan, "field 'ra_kanyikan'", RatingBar.class);
        target.ra_wanyiwan = Utils.findRequiredViewAsType(source, R.id.ra_wanyiwan, "field 'ra_wanyiwan'", RatingBar.class);
        target.ra_lianyilian = Utils.findRequiredViewAsType(source, R.id.ra_lianyilian, "field 'ra_lianyilian'", RatingBar.class);
    }

    @Override
    public void unbind() {
        HistoryTaskAdapter.ViewHolder target = this.target;
        // unbind may run only once per binding. After target is cleared, any further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_name = null;
        target.btn_type1 = null;
        target.btn_type2 = null;
        target.btn_type3 = null;
        target.ra_kanyikan = null;
        target.ra_wanyiwan = null;
        target.ra_lianyilian = null;
    }
}
