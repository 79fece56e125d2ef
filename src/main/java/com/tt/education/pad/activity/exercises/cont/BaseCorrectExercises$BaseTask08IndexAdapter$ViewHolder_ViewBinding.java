/*
 * Copies the tvName TextView and lin LinearLayout out of an inflated item view into a
 * BaseTask08IndexAdapter ViewHolder; findRequiredViewAsType throws if either id is missing or of
 * another type. unbind clears both fields and the stored target, so calling it twice throws.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class BaseCorrectExercises$BaseTask08IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCorrectExercises.BaseTask08IndexAdapter.ViewHolder target;

  public BaseCorrectExercises$BaseTask08IndexAdapter$ViewHolder_ViewBinding(BaseCorrectExercises.BaseTask08IndexAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseCorrectExercises.BaseTask08IndexAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks this binding as spent.
    this.target = null;

    target.tvName = null;
    target.lin = null;
  }
}
