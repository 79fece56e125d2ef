/*
 * Gives typed access to the five id-bearing views of the forgotten-password layout and offers the
 * static ways to get one. inflate builds a new view tree from R.layout.activity_userforgetpwd,
 * while bind wraps a tree that already exists. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its component-taking twin. Both routes end in
 * ViewDataBinding, which builds the concrete subclass registered for this layout id and fills
 * these fields through the protected constructor.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

/**
 * Exposes the id-bearing views of R.layout.activity_userforgetpwd (the forgotten-password screen); each field is final and non-null.
 */
public abstract class ActivityUserforgetpwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRes;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  /**
   * Subclasses must pass the views in the same order as the fields. _localFieldCount is the number
   * of observed fields the base class tracks for change callbacks.
   */
  protected ActivityUserforgetpwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRes, TextView btnSendCode, ImageView cdImgFanhui, EditText editCode, EditText editPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRes = btnRes;
    this.btnSendCode = btnSendCode;
    this.cdImgFanhui = cdImgFanhui;
    this.editCode = editCode;
    this.editPhone = editPhone;
  }

  @NonNull
  public static ActivityUserforgetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Here attachToRoot follows LayoutInflater: when true the new tree is added to root, and root
    // also supplies the layout params for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserforgetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserforgetpwdBinding>inflateInternal(inflater, R.layout.activity_userforgetpwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserforgetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserforgetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root view's layout_ attributes are not applied and
    // the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ActivityUserforgetpwdBinding>inflateInternal(inflater, R.layout.activity_userforgetpwd, null, false, component);
  }

  public static ActivityUserforgetpwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserforgetpwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_userforgetpwd tree. The cast holds because the base
    // class creates the subclass registered for that layout id, and a view that is already bound
    // gets its existing binding back.
    return (ActivityUserforgetpwdBinding)bind(component, view, R.layout.activity_userforgetpwd);
  }
}
