/*
 * Fills the lin, tvIndex and tvValue fields of a baseTask03Adapter ViewHolder from an item view
 * through ButterKnife lookups that fail on a missing id or mismatched view type. The binder keeps
 * the holder only until unbind, which nulls all three views.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class BaseCorrectExercises$baseTask03Adapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCorrectExercises.baseTask03Adapter.ViewHolder target;

  public BaseCorrectExercises$baseTask03Adapter$ViewHolder_ViewBinding(BaseCorrectExercises.baseTask03Adapter.ViewHolder target, View source) {
    this.target = target;

    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCorrectExercises.baseTask03Adapter.ViewHolder target = this.target;
    // A null target means unbind already ran; a repeat call throws IllegalStateException instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin = null;
    target.tvIndex = null;
    target.tvValue = null;
  }
}
