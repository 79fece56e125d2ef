/*
 * Fills the activity's view fields from its inflated layout and clears them again. The
 * one-argument constructor binds against the window's decor view, so it must run after
 * setContentView; the two-argument form takes any root view. Each typed lookup also checks the
 * view's class, so a view of another type at one of these ids fails at bind time rather than at
 * first use. unbind nulls every field so the activity drops its references, and it may run only
 * once.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.DragView;
import com.briretix.plasoliveclassandroidsdk.view.UpimeMap;

/** Binds FlutterUpimeActivity's @BindView fields (what ButterKnife's processor makes; it does not run here). */
public class FlutterUpimeActivity_ViewBinding implements Unbinder {
  private FlutterUpimeActivity target;

  @UiThread
  public FlutterUpimeActivity_ViewBinding(FlutterUpimeActivity target) {
    // The decor view as search root covers every view that setContentView put in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlutterUpimeActivity_ViewBinding(FlutterUpimeActivity target, View source) {
    this.target = target;
    target.mClCamera = Utils.findRequiredViewAsType(source, R.id.cl_camera, "field 'mClCamera'", ConstraintLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_continer_b, "field 'flContainer'", ConstraintLayout.class);
    target.flPdfContainer = Utils.findRequiredViewAsType(source, R.id.flPdfContainer, "field 'flPdfContainer'", FrameLayout.class);
    target.flFullScreenContainer = Utils.findRequiredViewAsType(source, R.id.flFullScreenContainer, "field 'flFullScreenContainer'", DragView.class);
    target.mFlContinerC = Utils.findRequiredViewAsType(source, R.id.fl_continer_c, "field 'mFlContinerC'", ConstraintLayout.class);
    // examLayout is the one field bound without a type check, so any View is accepted there.
    target.examLayout = Utils.findRequiredView(source, R.id.examLayout, "field 'examLayout'");
    target.viewMain = Utils.findRequiredViewAsType(source, R.id.viewMain, "field 'viewMain'", ConstraintLayout.class);
    target.upimeMapView = Utils.findRequiredViewAsType(source, R.id.upimeMapView, "field 'upimeMapView'", UpimeMap.class);
    target.btnCast = Utils.findRequiredViewAsType(source, R.id.btnCast, "field 'btnCast'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlutterUpimeActivity target = this.target;
    // The local copy keeps the fields reachable after this.target is nulled, and the nulling makes
    // a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClCamera = null;
    target.flContainer = null;
    target.flPdfContainer = null;
    target.flFullScreenContainer = null;
    target.mFlContinerC = null;
    target.examLayout = null;
    target.viewMain = null;
    target.upimeMapView = null;
    target.btnCast = null;
  }
}
