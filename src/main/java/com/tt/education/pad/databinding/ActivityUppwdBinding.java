/*
 * Abstract binding for R.layout.activity_uppwd that exposes a TextView button, three EditTexts,
 * three ImageButtons and a LinearLayout. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated root. The
 * versions without a component pass DataBindingUtil.getDefaultComponent and delegate to the
 * deprecated overloads that take one. The fields are assigned once by the subclass constructor and
 * never change afterwards.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

/**
 * Exposes the id-bearing views of R.layout.activity_uppwd (the change-password screens); each field is final and non-null.
 */
public abstract class ActivityUppwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRes;

  @NonNull
  public final EditText editPwd;

  /**
   * Like the other fields, set by the subclass from its numbered mapping slot (edit_pwdok is slot
   * 3) and fixed for the binding's life.
   */
  @NonNull
  public final EditText editPwdok;

  @NonNull
  public final EditText editYpwd;

  @NonNull
  public final ImageButton imgLook;

  @NonNull
  public final ImageButton imgLook1;

  @NonNull
  public final ImageButton imgLook2;

  @NonNull
  public final LinearLayout linNotice;

  /**
   * The view parameters must arrive in this exact order; the subclass casts slots 1 to 8 into them
   * positionally, so reordering the parameters or the id table breaks the mapping.
   */
  protected ActivityUppwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRes, EditText editPwd, EditText editPwdok, EditText editYpwd, ImageButton imgLook, ImageButton imgLook1, ImageButton imgLook2, LinearLayout linNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRes = btnRes;
    this.editPwd = editPwd;
    this.editPwdok = editPwdok;
    this.editYpwd = editYpwd;
    this.imgLook = imgLook;
    this.imgLook1 = imgLook1;
    this.imgLook2 = imgLook2;
    this.linNotice = linNotice;
  }

  @NonNull
  public static ActivityUppwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so the caller does not need to supply one; this delegates to the
    // deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUppwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_uppwd under root. With attachToRoot false, root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityUppwdBinding>inflateInternal(inflater, R.layout.activity_uppwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUppwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUppwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityUppwdBinding>inflateInternal(inflater, R.layout.activity_uppwd, null, false, component);
  }

  public static ActivityUppwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUppwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_uppwd layout for this cast to match.
    return (ActivityUppwdBinding)bind(component, view, R.layout.activity_uppwd);
  }
}
