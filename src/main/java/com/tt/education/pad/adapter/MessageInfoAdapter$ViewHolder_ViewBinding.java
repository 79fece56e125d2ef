/*
 * Binds the nine views of one message row to the fields of MessageInfoAdapter.ViewHolder and
 * clears them again. The constructor fills every field from the row view, and unbind nulls the
 * same nine fields; each binding object can be unbound once.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class MessageInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private MessageInfoAdapter.ViewHolder target;

  public MessageInfoAdapter$ViewHolder_ViewBinding(MessageInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row view or
    // the view is not of the requested class, so the layout and the holder's field types must
    // match.
    target.btn_renovate = Utils.findRequiredViewAsType(source, R.id.btn_renovate, "field 'btn_renovate'", ImageView.class);
    target.txt_createdate = Utils.findRequiredViewAsType(source, R.id.txt_createdate, "field 'txt_createdate'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.btn_res = Utils.findRequiredViewAsType(source, R.id.btn_res, "field 'btn_res'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rel_bac = Utils.findRequiredViewAsType(source, R.id.rel_bac, "field 'rel_bac'", RelativeLayout.class);
    target.txt_ignore = Utils.findRequiredViewAsType(source, R.id.txt_ignore, "field 'txt_ignore'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call throws above instead of
    // running again.
    this.target = null;

    target.btn_renovate = null;
    target.txt_createdate = null;
    target.txt_name = null;
    target.txt_title = null;
    target.line = null;
    target.btn_res = null;
    target.img = null;
    target.rel_bac = null;
    target.txt_ignore = null;
  }
}
