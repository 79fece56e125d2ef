/*
 * Binds lin, tvIndex and tvValue from a row view into a baseTask10LableAdapter ViewHolder, where
 * each ButterKnife lookup throws if its id is absent or names a different widget type. unbind
 * reverses this by nulling the three fields after dropping its own reference.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class ExercisesCorrectActivity$baseTask10LableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExercisesCorrectActivity.baseTask10LableAdapter.ViewHolder target;

  public ExercisesCorrectActivity$baseTask10LableAdapter$ViewHolder_ViewBinding(ExercisesCorrectActivity.baseTask10LableAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ExercisesCorrectActivity.baseTask10LableAdapter.ViewHolder target = this.target;
    // Only the first unbind passes this check, since the target is nulled immediately afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin = null;
    target.tvIndex = null;
    target.tvValue = null;
  }
}
