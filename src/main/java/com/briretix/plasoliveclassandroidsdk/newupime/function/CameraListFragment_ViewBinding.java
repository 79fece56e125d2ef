/*
 * Fills the camera list fragment's three view fields from its view and nulls them on unbind. Each
 * lookup checks the type, so a view of another type at one of these ids fails at bind time, and a
 * second unbind throws.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.function;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.CameraScrollView;

/** Binds CameraListFragment's @BindView fields (what ButterKnife's processor makes; it does not run here). */
public class CameraListFragment_ViewBinding implements Unbinder {
  private CameraListFragment target;

  @UiThread
  public CameraListFragment_ViewBinding(CameraListFragment target, View source) {
    this.target = target;
    target.mLlCameraList = Utils.findRequiredViewAsType(source, R.id.ll_camera_list, "field 'mLlCameraList'", LinearLayout.class);
    target.mCsView = Utils.findRequiredViewAsType(source, R.id.cs_view, "field 'mCsView'", CameraScrollView.class);
    target.mFlScroll = Utils.findRequiredViewAsType(source, R.id.fl_scroll, "field 'mFlScroll'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraListFragment target = this.target;
    // The check on the stored target is what lets a second unbind throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCameraList = null;
    target.mCsView = null;
    target.mFlScroll = null;
  }
}
