/*
 * Exposes the views of the activity_coursetime layout as typed final fields: a calendar, a list, a
 * time label, navigation images and a no-data container. Each inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.activity_coursetime, and each bind overload
 * resolves to ViewDataBinding.bind with that id. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). ActivityCoursetimeBindingImpl finds the views and passes
 * them to the protected constructor, and that constructor is the only place these fields are
 * written.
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
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.tt.education.pad.R;

public abstract class ActivityCoursetimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnToper;

  /**
   * Calendar widget from the com.haibin.calendarview library; no listener or date is set on it in
   * this class.
   */
  @NonNull
  public final CalendarView calendarViewnew;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final ImageView cdTxtTitle;

  /**
   * Container kept as a field so that code using the binding can show or hide it; this class never
   * changes its visibility.
   */
  @NonNull
  public final LinearLayout linNodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtTime;

  /**
   * The arguments fill the fields by position, so the order here must match the order in which
   * ActivityCoursetimeBindingImpl passes the views it has looked up.
   */
  protected ActivityCoursetimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnNext, ImageView btnToper, CalendarView calendarViewnew, ImageView cdImgFanhui,
      ImageView cdTxtTitle, LinearLayout linNodata, RecyclerView recyclerView, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnToper = btnToper;
    this.calendarViewnew = calendarViewnew;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.linNodata = linNodata;
    this.recyclerView = recyclerView;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ActivityCoursetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCoursetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root is optional: when it is null, attachToRoot has no effect and the layout comes back
    // without a parent.
    return ViewDataBinding.<ActivityCoursetimeBinding>inflateInternal(inflater, R.layout.activity_coursetime, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCoursetimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCoursetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCoursetimeBinding>inflateInternal(inflater, R.layout.activity_coursetime, null, false, component);
  }

  public static ActivityCoursetimeBinding bind(@NonNull View view) {
    // Binds an existing root view of activity_coursetime with the default component, without
    // inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCoursetimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind is declared to return ViewDataBinding.
    return (ActivityCoursetimeBinding)bind(component, view, R.layout.activity_coursetime);
  }
}
