/*
 * Groups the seven views of the activity_changes layout, two RecyclerViews, two TextViews and
 * three ImageViews, into final fields of a single object. Inflate and bind both pass
 * R.layout.activity_changes to ViewDataBinding, which creates the subclass registered for that id;
 * that subclass hands the views to the protected constructor. The overloads lacking a component
 * parameter use DataBindingUtil.getDefaultComponent() and defer to the deprecated forms.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

public abstract class ActivityChangesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final ImageView cdTxtTitle;

  @NonNull
  public final RecyclerView recyclerviewMax;

  @NonNull
  public final RecyclerView recyclerviewMin;

  @NonNull
  public final TextView txtNoMax;

  @NonNull
  public final TextView txtNoMin;

  /**
   * Stores each incoming view once; _localFieldCount is forwarded to ViewDataBinding for observer
   * tracking.
   */
  protected ActivityChangesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPlay, ImageView cdImgFanhui, ImageView cdTxtTitle, RecyclerView recyclerviewMax,
      RecyclerView recyclerviewMin, TextView txtNoMax, TextView txtNoMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.recyclerviewMax = recyclerviewMax;
    this.recyclerviewMin = recyclerviewMin;
    this.txtNoMax = txtNoMax;
    this.txtNoMin = txtNoMin;
  }

  @NonNull
  public static ActivityChangesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is @NonNull here; attachToRoot true adds the result as its child, false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangesBinding>inflateInternal(inflater, R.layout.activity_changes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityChangesBinding>inflateInternal(inflater, R.layout.activity_changes, null, false, component);
  }

  public static ActivityChangesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangesBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view at the root of activity_changes; the result comes from a cast and is
    // not marked @NonNull.
    return (ActivityChangesBinding)bind(component, view, R.layout.activity_changes);
  }
}
