/*
 * Gives typed access to the activity_starparadise layout, whose only exposed view is an XBanner
 * carousel. The inflate overloads end in ViewDataBinding.inflateInternal, and the bind overloads
 * end in ViewDataBinding.bind with R.layout.activity_starparadise; the versions without a
 * component supply DataBindingUtil's default one.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stx.xhb.xbanner.XBanner;
import com.tt.education.pad.R;

@SuppressWarnings("unchecked")
public abstract class ActivityStarparadiseBinding extends ViewDataBinding {

  @NonNull
  public final XBanner xbanner;

  protected ActivityStarparadiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XBanner xbanner) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.xbanner = xbanner;
  }

  public static ActivityStarparadiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component gives the same result as DataBindingUtil.inflate with no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStarparadiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding class is returned.
    return ViewDataBinding.<ActivityStarparadiseBinding>inflateInternal(inflater, R.layout.activity_starparadise, root, attachToRoot, component);
  }

  public static ActivityStarparadiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStarparadiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is not attached to any parent; the caller must place getRoot() itself.
    return ViewDataBinding.<ActivityStarparadiseBinding>inflateInternal(inflater, R.layout.activity_starparadise, null, false, component);
  }

  public static ActivityStarparadiseBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStarparadiseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_starparadise tree for this cast to hold.
    return (ActivityStarparadiseBinding)bind(component, view, R.layout.activity_starparadise);
  }
}
