/*
 * Connects the widgets in an AiCloudListAdapter list row to the holder's fields, and later clears
 * them. The constructor looks up each id inside the given row view and casts it to the field's
 * widget type. unbind nulls the same five fields so the holder stops referencing the views.
 */
package com.tt.education.pad.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.education.pad.R;

public class AiCloudListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AiCloudListAdapter.ViewHolder target;

  @UiThread
  public AiCloudListAdapter$ViewHolder_ViewBinding(AiCloudListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or belongs to a different widget
    // type, and the message names the field. The row layout must therefore contain all five ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTecaher = Utils.findRequiredViewAsType(source, R.id.tvTecaher, "field 'tvTecaher'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.tvShardTime = Utils.findRequiredViewAsType(source, R.id.tvShardTime, "field 'tvShardTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiCloudListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException rather than
    // repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvTecaher = null;
    target.imgHead = null;
    target.tvShardTime = null;
  }
}
