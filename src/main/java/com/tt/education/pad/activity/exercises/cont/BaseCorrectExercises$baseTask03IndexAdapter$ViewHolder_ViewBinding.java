/*
 * Binds tvName and lin from a row view into a baseTask03IndexAdapter ViewHolder, failing fast if a
 * required id is absent or not the declared widget type; unbind then releases the holder and both
 * views.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class BaseCorrectExercises$baseTask03IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCorrectExercises.baseTask03IndexAdapter.ViewHolder target;

  public BaseCorrectExercises$baseTask03IndexAdapter$ViewHolder_ViewBinding(BaseCorrectExercises.baseTask03IndexAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseCorrectExercises.baseTask03IndexAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any later unbind call hit the check
    // above.
    this.target = null;

    target.tvName = null;
    target.lin = null;
  }
}
