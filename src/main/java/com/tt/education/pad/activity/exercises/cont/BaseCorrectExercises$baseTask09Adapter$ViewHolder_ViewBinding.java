/*
 * Looks up the tvName TextView and three ImageViews, img, btnno and btnyes, in a baseTask09Adapter
 * row and stores them in its ViewHolder; each lookup throws if the id is missing or the view has
 * another type. unbind nulls all four fields and drops the holder, allowing this only once.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class BaseCorrectExercises$baseTask09Adapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseCorrectExercises.baseTask09Adapter.ViewHolder target;

  public BaseCorrectExercises$baseTask09Adapter$ViewHolder_ViewBinding(BaseCorrectExercises.baseTask09Adapter.ViewHolder target, View source) {
    // The holder is kept only so unbind can reach its fields later.
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.btnno = Utils.findRequiredViewAsType(source, R.id.btnno, "field 'btnno'", ImageView.class);
    target.btnyes = Utils.findRequiredViewAsType(source, R.id.btnyes, "field 'btnyes'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseCorrectExercises.baseTask09Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.img = null;
    target.btnno = null;
    target.btnyes = null;
  }
}
