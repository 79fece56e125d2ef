/*
 * Connects the five view fields of the attendance holder, including the background layout lin_bac,
 * to their views in the row, and clears them on unbind. Each lookup is by id inside the given row
 * view. If the id is absent, the lookup fails with an exception that names the field.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class StudyDiligentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudyDiligentAdapter.ViewHolder target;

  public StudyDiligentAdapter$ViewHolder_ViewBinding(StudyDiligentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lin_bac = Utils.findRequiredViewAsType(source, R.id.lin_bac, "field 'lin_bac'", LinearLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyDiligentAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_bac = null;
    target.txt_name = null;
    target.txt_month = null;
    target.txt_time = null;
    target.txt_type = null;
  }
}
