/*
 * Holds typed references to one TextView and two EditText views of the activity_myfeedback layout,
 * assigned once in the constructor. All inflate paths end in ViewDataBinding.inflateInternal with
 * R.layout.activity_myfeedback, and both bind paths end in ViewDataBinding.bind. Overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityMyfeedbackBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRes;

  @NonNull
  public final EditText editInfo;

  @NonNull
  public final EditText editLianxi;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the three views are stored in parameter
   * order, so a subclass must keep that order.
   */
  protected ActivityMyfeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRes, EditText editInfo, EditText editLianxi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRes = btnRes;
    this.editInfo = editInfo;
    this.editLianxi = editLianxi;
  }

  @NonNull
  public static ActivityMyfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_myfeedback and returns the binding typed by the
    // generic argument.
    return ViewDataBinding.<ActivityMyfeedbackBinding>inflateInternal(inflater, R.layout.activity_myfeedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyfeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyfeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach: the inflated view comes back without a parent.
    return ViewDataBinding.<ActivityMyfeedbackBinding>inflateInternal(inflater, R.layout.activity_myfeedback, null, false, component);
  }

  public static ActivityMyfeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyfeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an activity_myfeedback layout; the base result is
    // narrowed by the cast.
    return (ActivityMyfeedbackBinding) bind(component, view, R.layout.activity_myfeedback);
  }
}
