/*
 * Connects the four view fields of the scene question-change holder to views in its row layout,
 * and clears them on unbind. The constructor looks up each view by id inside the given row and
 * casts it to the field's type, so the holder can be used as soon as construction returns. A
 * missing id fails with an exception that names the field.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class SceneChangetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneChangetAdapter.ViewHolder target;

  public SceneChangetAdapter$ViewHolder_ViewBinding(SceneChangetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    SceneChangetAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, because the first call dropped
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.btn_res = null;
    target.txt_type = null;
    target.ratingBar = null;
  }
}
