/*
 * Assigns the tvIndex TextView of a baseTask07IndexAdapter ViewHolder from its item view, with a
 * required lookup that fails on a missing or non-TextView id. unbind may run only once: it clears
 * the stored holder first, then the field.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class ExercisesCorrectActivity$baseTask07IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExercisesCorrectActivity.baseTask07IndexAdapter.ViewHolder target;

  public ExercisesCorrectActivity$baseTask07IndexAdapter$ViewHolder_ViewBinding(ExercisesCorrectActivity.baseTask07IndexAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    ExercisesCorrectActivity.baseTask07IndexAdapter.ViewHolder target = this.target;
    // Guard against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndex = null;
  }
}
