/*
 * Holds typed references to the views of the activity_cloudcourse layout, so calling code can
 * reach them without looking each one up by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_cloudcourse, and both bind overloads end
 * in ViewDataBinding.bind with the same layout id. The overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent(). The view fields are final and are set once, by the
 * protected constructor that a concrete subclass calls after it has found the views.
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

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.pad.R;

public abstract class ActivityCloudcourseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLinTime;

  @NonNull
  public final TextView btnTime;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final ImageView cdTxtTitle;

  /**
   * Pull-to-refresh list view; this class only keeps the reference and attaches no adapter or
   * listener to it.
   */
  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtNotstart;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its table of observed fields
   * from it. The view arguments are assigned by position, so a caller must pass them in exactly
   * this order.
   */
  protected ActivityCloudcourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLinTime, TextView btnTime, ImageView cdImgFanhui, ImageView cdTxtTitle,
      PullToRefreshRecyclerView recyclerView, TextView txtHistory, TextView txtNotstart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLinTime = btnLinTime;
    this.btnTime = btnTime;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.recyclerView = recyclerView;
    this.txtHistory = txtHistory;
    this.txtNotstart = txtNotstart;
  }

  @NonNull
  public static ActivityCloudcourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCloudcourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityCloudcourseBinding>inflateInternal(inflater, R.layout.activity_cloudcourse, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudcourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and has no container layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCloudcourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudcourseBinding>inflateInternal(inflater, R.layout.activity_cloudcourse, null, false, component);
  }

  public static ActivityCloudcourseBinding bind(@NonNull View view) {
    // view should be the root of an activity_cloudcourse layout that is already inflated; nothing
    // is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCloudcourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast down to this layout's
    // type.
    return (ActivityCloudcourseBinding)bind(component, view, R.layout.activity_cloudcourse);
  }
}
