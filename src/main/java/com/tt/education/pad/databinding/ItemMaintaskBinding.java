/*
 * Exposes six views of the item_maintask layout, an ImageView, a LinearLayout and four TextViews,
 * and static methods to inflate that layout or bind an existing view from it. Overloads without a
 * component take DataBindingUtil's default and forward to the deprecated ones, which pass
 * R.layout.item_maintask to ViewDataBinding.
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

import com.tt.education.pad.R;

public abstract class ItemMaintaskBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimedyn;

  @NonNull
  public final TextView txtType;

  /**
   * Four TextView arguments follow each other, so a swap of txtTime and txtTimedyn at the call
   * site would compile but fill the wrong views.
   */
  protected ItemMaintaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTitle, LinearLayout lin, TextView txtName, TextView txtTime,
      TextView txtTimedyn, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTitle = imgTitle;
    this.lin = lin;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.txtTimedyn = txtTimedyn;
    this.txtType = txtType;
  }

  /**
   * Passing a parent with false gives the view that parent's layout parameters without adding it.
   */
  @NonNull
  public static ItemMaintaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaintaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMaintaskBinding>inflateInternal(inflater, R.layout.item_maintask, root, attachToRoot, component);
  }

  /**
   * With no parent, layout parameters from a parent are not applied to the returned root.
   */
  @NonNull
  public static ItemMaintaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaintaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMaintaskBinding>inflateInternal(inflater, R.layout.item_maintask, null, false, component);
  }

  /**
   * Expects a view inflated from item_maintask; the deprecated overload narrows the base bind
   * result with a cast.
   */
  @NonNull
  public static ItemMaintaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMaintaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMaintaskBinding)bind(component, view, R.layout.item_maintask);
  }
}
