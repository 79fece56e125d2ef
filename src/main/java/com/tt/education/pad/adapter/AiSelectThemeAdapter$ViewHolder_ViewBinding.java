/*
 * Connects the six widgets of an AiSelectThemeAdapter row to the holder's fields, and clears them
 * again. The constructor finds each id inside the row view and casts it to the field's type.
 * unbind nulls every one of those fields, and it can succeed only once per binding.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class AiSelectThemeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AiSelectThemeAdapter.ViewHolder target;

  @UiThread
  public AiSelectThemeAdapter$ViewHolder_ViewBinding(AiSelectThemeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of the wrong class, throws with the field
    // name in the message.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tvSchedule, "field 'tvSchedule'", TextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.linBac = Utils.findRequiredViewAsType(source, R.id.linBac, "field 'linBac'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiSelectThemeAdapter.ViewHolder target = this.target;
    // The target field is nulled before the holder fields, so any later unbind call sees null and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvName = null;
    target.tvSchedule = null;
    target.btnGo = null;
    target.progressBar = null;
    target.linBac = null;
  }
}
