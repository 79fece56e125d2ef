/*
 * Exposes the views of activity_sendpwd as final fields: two password fields, two image buttons
 * and a text used as a button. It also provides the inflate and bind entry points for that layout.
 * Overloads without a component pass DataBindingUtil's default to the deprecated ones, which reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_sendpwd. The Impl
 * subclass finds each view and passes it to the protected constructor, the only place the fields
 * are assigned.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

@SuppressWarnings("unchecked")
public abstract class ActivitySendpwdBinding extends ViewDataBinding {

  /**
   * A TextView rather than a Button; it can still take click listeners.
   */
  @NonNull
  public final TextView btnRes;

  /**
   * editPwd and editPwdok are separate fields, and any comparison between them is up to the
   * caller.
   */
  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editPwdok;

  /**
   * The Impl subclass reads imgLook from slot 2 and imgLook1 from slot 4.
   */
  @NonNull
  public final ImageButton imgLook;

  @NonNull
  public final ImageButton imgLook1;

  /**
   * The parameters follow alphabetical field order; the two EditTexts and the two ImageButtons
   * could be swapped without a compile error.
   */
  protected ActivitySendpwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRes, EditText editPwd, EditText editPwdok, ImageButton imgLook,
      ImageButton imgLook1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRes = btnRes;
    this.editPwd = editPwd;
    this.editPwdok = editPwdok;
    this.imgLook = imgLook;
    this.imgLook1 = imgLook1;
  }

  public static ActivitySendpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component keeps this equal to DataBindingUtil.inflate without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the binding class; root is the attach target only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivitySendpwdBinding>inflateInternal(inflater, R.layout.activity_sendpwd, root, attachToRoot, component);
  }

  public static ActivitySendpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is not attached and gets no container layout params.
    return ViewDataBinding.<ActivitySendpwdBinding>inflateInternal(inflater, R.layout.activity_sendpwd, null, false, component);
  }

  public static ActivitySendpwdBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendpwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_sendpwd tree for this cast to hold.
    return (ActivitySendpwdBinding)bind(component, view, R.layout.activity_sendpwd);
  }
}
