/*
 * Binds the nine row views of a SceneAdapter item, including the two RelativeLayouts that form the
 * progress bar and its background. Each id is looked up in the source view and cast to the
 * declared type, and unbind nulls all nine fields. A missing id or a view of another class makes
 * the constructor throw, with the field name in the message.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class SceneAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SceneAdapter.ViewHolder target;

    public SceneAdapter$ViewHolder_ViewBinding(SceneAdapter.ViewHolder target, View source) {
        this.target = target;

        // The txt_jindu id must refer to a RelativeLayout in the layout, not a TextView, or the
        // typed lookup throws.
        target.txt_jindu = Utils.findRequiredViewAsType(source, R.id.txt_jindu, "field 'txt_jindu'", RelativeLayout.class);
        target.lin_type_bg = Utils.findRequiredViewAsType(source, R.id.lin_type_bg, "field 'lin_type_bg'", LinearLayout.class);
        target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
        target.txt_startime = Utils.findRequiredViewAsType(source, R.id.txt_startime, "field 'txt_startime'", TextView.class);
        target.txt_endtime = Utils.findRequiredViewAsType(source, R.id.txt_endtime, "field 'txt_endtime'", TextView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.img_type = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'img_type'", ImageView.class);
        target.jindubac = Utils.findRequiredViewAsType(source, R.id.jindubac, "field 'jindubac'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SceneAdapter.ViewHolder target = this.target;
        // A repeated unbind finds the target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_jindu = null;
        target.lin_type_bg = null;
        target.txt_num = null;
        target.txt_startime = null;
        target.txt_endtime = null;
        target.txt_name = null;
        target.ratingbar = null;
        target.img_type = null;
        target.jindubac = null;
    }
}
