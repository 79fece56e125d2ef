/*
 * Holds the three views of the activity_wxbind layout, one TextView and two EditText fields, and
 * offers static methods to inflate that layout or wrap an existing view. Overloads without a
 * component fetch DataBindingUtil's default and delegate to the deprecated ones, which pass
 * R.layout.activity_wxbind to ViewDataBinding.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public abstract class ActivityWxbindBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRes;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPwdok;

  /**
   * Stores the views in argument order; editPhone and editPwdok share a type, so swapping them at
   * the call site would compile but point each field at the other field.
   */
  protected ActivityWxbindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRes, EditText editPhone, EditText editPwdok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRes = btnRes;
    this.editPhone = editPhone;
    this.editPwdok = editPwdok;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityWxbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWxbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWxbindBinding>inflateInternal(inflater, R.layout.activity_wxbind, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so the caller places the returned root view.
   */
  @NonNull
  public static ActivityWxbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWxbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWxbindBinding>inflateInternal(inflater, R.layout.activity_wxbind, null, false, component);
  }

  /**
   * Expects a view inflated from activity_wxbind; the cast then narrows the base result to this
   * type.
   */
  @NonNull
  public static ActivityWxbindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWxbindBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWxbindBinding)bind(component, view, R.layout.activity_wxbind);
  }
}
