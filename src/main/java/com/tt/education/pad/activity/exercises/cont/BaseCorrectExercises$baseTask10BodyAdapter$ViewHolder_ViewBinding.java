/*
 * Assigns the tvName TextView and img ImageView of a baseTask10BodyAdapter ViewHolder from its
 * item view, with ButterKnife raising an error on an absent or wrongly typed id.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class BaseCorrectExercises$baseTask10BodyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCorrectExercises.baseTask10BodyAdapter.ViewHolder target;

  public BaseCorrectExercises$baseTask10BodyAdapter$ViewHolder_ViewBinding(BaseCorrectExercises.baseTask10BodyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseCorrectExercises.baseTask10BodyAdapter.ViewHolder target = this.target;
    // unbind works once: the stored target is the only state, and after it is nulled any second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.img = null;
  }
}
