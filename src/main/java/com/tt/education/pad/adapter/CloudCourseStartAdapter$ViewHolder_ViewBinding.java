/*
 * Connects the six widgets of a CloudCourseStartAdapter row to the holder's fields, and clears
 * them again. The constructor looks up each id in the given row view and casts it to the field
 * type. unbind nulls all of those fields and can only succeed once.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class CloudCourseStartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudCourseStartAdapter.ViewHolder target;

  @UiThread
  public CloudCourseStartAdapter$ViewHolder_ViewBinding(CloudCourseStartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the id is missing or the view is
    // of another class.
    target.relativebac = Utils.findRequiredViewAsType(source, R.id.relativebac, "field 'relativebac'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.txt_teacher = Utils.findRequiredViewAsType(source, R.id.txt_teacher, "field 'txt_teacher'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_time_msg = Utils.findRequiredViewAsType(source, R.id.txt_time_msg, "field 'txt_time_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudCourseStartAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativebac = null;
    target.txt_title = null;
    target.txt_type = null;
    target.txt_teacher = null;
    target.txt_time = null;
    target.txt_time_msg = null;
  }
}
