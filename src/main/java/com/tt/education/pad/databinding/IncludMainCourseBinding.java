/*
 * Holds the six views of the includ_main_course layout, an ImageView, a LinearLayout and four
 * TextViews, plus static methods that inflate that layout or attach to a view built from it. The
 * overloads without a component fetch DataBindingUtil's default and delegate to the deprecated
 * overloads, which call ViewDataBinding with R.layout.includ_main_course.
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

public abstract class IncludMainCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final TextView txtCurseLian;

  @NonNull
  public final TextView txtCurseName;

  @NonNull
  public final TextView txtTimedyn;

  @NonNull
  public final TextView txtType;

  /**
   * The four TextView arguments come in a row, so their order must match the field order here or
   * texts go to the wrong views.
   */
  protected IncludMainCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTitle, LinearLayout lin, TextView txtCurseLian, TextView txtCurseName,
      TextView txtTimedyn, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTitle = imgTitle;
    this.lin = lin;
    this.txtCurseLian = txtCurseLian;
    this.txtCurseName = txtCurseName;
    this.txtTimedyn = txtTimedyn;
    this.txtType = txtType;
  }

  /**
   * root may be null when attachToRoot is false; with true the new view is added to root.
   */
  @NonNull
  public static IncludMainCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludMainCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludMainCourseBinding>inflateInternal(inflater, R.layout.includ_main_course, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout parameters apply and the caller places the
   * view.
   */
  @NonNull
  public static IncludMainCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludMainCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludMainCourseBinding>inflateInternal(inflater, R.layout.includ_main_course, null, false, component);
  }

  /**
   * The view must be the root of an includ_main_course layout, and the cast narrows the base
   * result to this type.
   */
  @NonNull
  public static IncludMainCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludMainCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludMainCourseBinding)bind(component, view, R.layout.includ_main_course);
  }
}
