/*
 * Binds MainTestTaskAdapter.ViewHolder in the ButterKnife style. The constructor looks up three
 * TextViews in the row view by id and assigns them to the holder, and unbind clears them.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class MainTestTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainTestTaskAdapter.ViewHolder target;

  public MainTestTaskAdapter$ViewHolder_ViewBinding(MainTestTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These ids are looked up in includ_main_test_task rows, so that layout must contain all three
    // as TextViews, or this constructor throws.
    target.txt_timedyn = Utils.findRequiredViewAsType(source, R.id.txt_timedyn, "field 'txt_timedyn'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MainTestTaskAdapter.ViewHolder target = this.target;
    // Because this.target is nulled on the first call, unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_timedyn = null;
    target.txt_name = null;
    target.txt_type = null;
  }
}
