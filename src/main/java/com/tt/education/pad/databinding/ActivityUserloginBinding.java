/*
 * Gives typed access to the twelve id-bearing views of the login layout: image buttons, text
 * views, two check boxes and two edit fields. inflate builds a new tree from
 * R.layout.activity_userlogin, and bind wraps one that already exists. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to its component-taking twin. Both routes
 * end in ViewDataBinding, which creates the concrete subclass registered for the layout and fills
 * these fields through the protected constructor.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

/**
 * Exposes the id-bearing views of R.layout.activity_userlogin (the login screen); each field is final and non-null.
 */
public abstract class ActivityUserloginBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClearPhone;

  @NonNull
  public final ImageButton btnClearPwd;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final TextView btnFuwu;

  @NonNull
  public final TextView btnRes;

  @NonNull
  public final TextView btnYinsi;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CheckBox checkboxDl;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ImageButton imgLook;

  @NonNull
  public final TextView txtVesion;

  /**
   * The twelve views arrive in field order and are stored once, so each field refers to the same
   * view for the binding's whole life. _localFieldCount tells the base class how many observed
   * fields to track.
   */
  protected ActivityUserloginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClearPhone, ImageButton btnClearPwd, TextView btnForget, TextView btnFuwu, TextView btnRes, TextView btnYinsi, CheckBox checkbox, CheckBox checkboxDl, EditText editPhone, EditText editPwd, ImageButton imgLook, TextView txtVesion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearPhone = btnClearPhone;
    this.btnClearPwd = btnClearPwd;
    this.btnForget = btnForget;
    this.btnFuwu = btnFuwu;
    this.btnRes = btnRes;
    this.btnYinsi = btnYinsi;
    this.checkbox = checkbox;
    this.checkboxDl = checkboxDl;
    this.editPhone = editPhone;
    this.editPwd = editPwd;
    this.imgLook = imgLook;
    this.txtVesion = txtVesion;
  }

  @NonNull
  public static ActivityUserloginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning: true adds the tree to root, and a non-null
    // root also supplies the layout params of the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserloginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Any non-null component must be usable as a data binding component, because the base class
    // casts it before inflating.
    return ViewDataBinding.<ActivityUserloginBinding>inflateInternal(inflater, R.layout.activity_userlogin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserloginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so layout_ attributes on the root view are ignored and the
    // caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityUserloginBinding>inflateInternal(inflater, R.layout.activity_userlogin, null, false, component);
  }

  public static ActivityUserloginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserloginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_userlogin tree; otherwise the base class cannot
    // find a matching binding for the layout id. A view that is already bound gets its existing
    // binding back.
    return (ActivityUserloginBinding)bind(component, view, R.layout.activity_userlogin);
  }
}
