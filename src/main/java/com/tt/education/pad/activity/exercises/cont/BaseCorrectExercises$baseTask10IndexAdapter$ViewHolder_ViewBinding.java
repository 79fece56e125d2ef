/*
 * Wires tvName and lin from an inflated item into a baseTask10IndexAdapter ViewHolder through
 * required lookups that throw on a missing or mistyped view, and unbind sets both fields back to
 * null.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class BaseCorrectExercises$baseTask10IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCorrectExercises.baseTask10IndexAdapter.ViewHolder target;

  public BaseCorrectExercises$baseTask10IndexAdapter$ViewHolder_ViewBinding(BaseCorrectExercises.baseTask10IndexAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseCorrectExercises.baseTask10IndexAdapter.ViewHolder target = this.target;
    // Because the target is cleared below, this check turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.lin = null;
  }
}
