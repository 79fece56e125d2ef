/*
 * Fills a baseTask12LableAdapter ViewHolder with four views from its item layout: lin, tvIndex,
 * tvValue and the imgLine ImageView, each found by a required lookup that throws on a missing or
 * mismatched id. unbind clears the holder reference and then all four fields, so a second call
 * fails the null check.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class ExercisesCorrectActivity$baseTask12LableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExercisesCorrectActivity.baseTask12LableAdapter.ViewHolder target;

  public ExercisesCorrectActivity$baseTask12LableAdapter$ViewHolder_ViewBinding(ExercisesCorrectActivity.baseTask12LableAdapter.ViewHolder target, View source) {
    // The holder is retained solely so unbind can reach and null its fields later.
    this.target = target;

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.imgLine, "field 'imgLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExercisesCorrectActivity.baseTask12LableAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin = null;
    target.tvIndex = null;
    target.tvValue = null;
    target.imgLine = null;
  }
}
