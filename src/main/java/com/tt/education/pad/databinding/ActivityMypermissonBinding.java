/*
 * Holds typed references to three CheckBox views of the activity_mypermisson layout, each stored
 * once by the protected constructor. The inflate overloads reach ViewDataBinding.inflateInternal,
 * and the bind overloads reach ViewDataBinding.bind, always with R.layout.activity_mypermisson.
 * Overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public abstract class ActivityMypermissonBinding extends ViewDataBinding {
  /**
   * The CheckBox fields expose the live views, so their checked state is whatever the screen shows
   * at the moment of reading.
   */
  @NonNull
  public final CheckBox checkboxCunchu;

  @NonNull
  public final CheckBox checkboxLuyin;

  @NonNull
  public final CheckBox checkboxXiangji;

  /**
   * The first three arguments go to ViewDataBinding; the three check boxes are stored in parameter
   * order, which a subclass must follow.
   */
  protected ActivityMypermissonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxCunchu, CheckBox checkboxLuyin, CheckBox checkboxXiangji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxCunchu = checkboxCunchu;
    this.checkboxLuyin = checkboxLuyin;
    this.checkboxXiangji = checkboxXiangji;
  }

  @NonNull
  public static ActivityMypermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMypermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_mypermisson and returns the binding built for it.
    return ViewDataBinding.<ActivityMypermissonBinding>inflateInternal(inflater, R.layout.activity_mypermisson, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMypermissonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMypermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach: the result is returned detached.
    return ViewDataBinding.<ActivityMypermissonBinding>inflateInternal(inflater, R.layout.activity_mypermisson, null, false, component);
  }

  public static ActivityMypermissonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMypermissonBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an activity_mypermisson root that is already inflated, then narrows
    // it to this type.
    return (ActivityMypermissonBinding) bind(component, view, R.layout.activity_mypermisson);
  }
}
