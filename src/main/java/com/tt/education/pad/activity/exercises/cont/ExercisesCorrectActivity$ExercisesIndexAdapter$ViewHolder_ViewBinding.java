/*
 * Sets the body RelativeLayout of an ExercisesIndexAdapter ViewHolder from its item view, throwing
 * if that id is missing or not a RelativeLayout; unbind nulls the field and the held reference,
 * and throws if called again.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class ExercisesCorrectActivity$ExercisesIndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExercisesCorrectActivity.ExercisesIndexAdapter.ViewHolder target;

  public ExercisesCorrectActivity$ExercisesIndexAdapter$ViewHolder_ViewBinding(ExercisesCorrectActivity.ExercisesIndexAdapter.ViewHolder target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExercisesCorrectActivity.ExercisesIndexAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference ends this binding.
    this.target = null;

    target.body = null;
  }
}
