/*
 * Connects the three widgets of a ChangesAdapter row to the holder's fields and clears them on
 * unbind. Lookups happen once, in the constructor, against the supplied row view. unbind may
 * succeed only once.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class ChangesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangesAdapter.ViewHolder target;

  @UiThread
  public ChangesAdapter$ViewHolder_ViewBinding(ChangesAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws, naming the field, when the id is absent or its view is not of the requested
    // class.
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.lin_bac = Utils.findRequiredViewAsType(source, R.id.lin_bac, "field 'lin_bac'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangesAdapter.ViewHolder target = this.target;
    // Nulling target first makes any repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_num = null;
    target.txt_type = null;
    target.lin_bac = null;
  }
}
