/*
 * Fills the three TextView fields of UserPwdUpSuccessActivity (txtNum, btnOk, txt_pwd) from views
 * found under the source root, and unbind sets them back to null. The one-argument constructor
 * searches the window's decor view, so the layout must already be set or the required lookups
 * throw.
 */
package com.tt.education.pad.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class UserPwdUpSuccessActivity_ViewBinding implements Unbinder {
  private UserPwdUpSuccessActivity target;

  public UserPwdUpSuccessActivity_ViewBinding(UserPwdUpSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPwdUpSuccessActivity_ViewBinding(UserPwdUpSuccessActivity target, View source) {
    this.target = target;

    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.txt_pwd = Utils.findRequiredViewAsType(source, R.id.txt_pwd, "field 'txt_pwd'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPwdUpSuccessActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNum = null;
    target.btnOk = null;
    target.txt_pwd = null;
  }
}
