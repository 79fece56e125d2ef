/*
 * Looks up the txt_num and btn_ok views under the given root and stores them in the activity's
 * txtNum and btnOk fields, and unbind sets both back to null. A missing or wrongly typed view
 * makes the lookup throw, and the message names the field.
 */
package com.tt.education.pad.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class UserPwdSuccessActivity_ViewBinding implements Unbinder {
  private UserPwdSuccessActivity target;

  public UserPwdSuccessActivity_ViewBinding(UserPwdSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPwdSuccessActivity_ViewBinding(UserPwdSuccessActivity target, View source) {
    this.target = target;

    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPwdSuccessActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNum = null;
    target.btnOk = null;
  }
}
