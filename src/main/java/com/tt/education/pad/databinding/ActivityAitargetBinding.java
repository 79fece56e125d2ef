/*
 * Holds the five views of the activity_aitarget layout, including the app's MyGridView and a
 * RecyclerView, and builds the holder by inflating the layout or by binding an existing root. All
 * factories route through ViewDataBinding with R.layout.activity_aitarget, and the subclass chosen
 * for that layout id assigns the final fields through the protected constructor. Overloads without
 * a component supply DataBindingUtil.getDefaultComponent() and call the deprecated forms.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.widge.MyGridView;

public abstract class ActivityAitargetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final MyGridView mygridview;

  @NonNull
  public final ImageView rec;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Each view is passed already cast; _localFieldCount goes to the base class unchanged.
   */
  protected ActivityAitargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOk, LinearLayout linTitle, MyGridView mygridview, ImageView rec,
      RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.linTitle = linTitle;
    this.mygridview = mygridview;
    this.rec = rec;
    this.recycleView = recycleView;
  }

  @NonNull
  public static ActivityAitargetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Adds the inflated tree to root only when attachToRoot is true; otherwise root just shapes
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAitargetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAitargetBinding>inflateInternal(inflater, R.layout.activity_aitarget, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAitargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAitargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attachment: the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<ActivityAitargetBinding>inflateInternal(inflater, R.layout.activity_aitarget, null, false, component);
  }

  public static ActivityAitargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAitargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view given must be the root of an activity_aitarget layout; the cast result is not
    // marked @NonNull.
    return (ActivityAitargetBinding)bind(component, view, R.layout.activity_aitarget);
  }
}
