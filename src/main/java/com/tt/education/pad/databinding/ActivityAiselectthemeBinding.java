/*
 * Exposes the seven views of the activity_aiselecttheme layout, among them a TabLayout and a
 * ViewPager, as final fields of one object. Callers obtain it through inflate or bind; each path
 * hands R.layout.activity_aiselecttheme to ViewDataBinding, which builds the matching subclass and
 * sets the fields through the protected constructor. Factories without a component argument
 * delegate with DataBindingUtil.getDefaultComponent() to the deprecated variants.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tt.education.pad.R;

public abstract class ActivityAiselectthemeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnGrade;

  @NonNull
  public final LinearLayout btnteacher;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TabLayout myTabLayout;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final ViewPager viewpage;

  /**
   * The subclass passes the views in declaration order; after this constructor every field is
   * assigned and, being final, never changes.
   */
  protected ActivityAiselectthemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnGrade, LinearLayout btnteacher, ImageView cdImgFanhui, ImageView imgHead,
      TabLayout myTabLayout, TextView tvGrade, ViewPager viewpage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGrade = btnGrade;
    this.btnteacher = btnteacher;
    this.cdImgFanhui = cdImgFanhui;
    this.imgHead = imgHead;
    this.myTabLayout = myTabLayout;
    this.tvGrade = tvGrade;
    this.viewpage = viewpage;
  }

  @NonNull
  public static ActivityAiselectthemeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Root is required here; attachToRoot decides whether the inflated tree is added to it or only
    // uses its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiselectthemeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiselectthemeBinding>inflateInternal(inflater, R.layout.activity_aiselecttheme, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiselectthemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiselectthemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, leaving the result detached from any parent.
    return ViewDataBinding.<ActivityAiselectthemeBinding>inflateInternal(inflater, R.layout.activity_aiselecttheme, null, false, component);
  }

  public static ActivityAiselectthemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiselectthemeBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that roots an activity_aiselecttheme layout; the return is a cast with
    // no @NonNull.
    return (ActivityAiselectthemeBinding)bind(component, view, R.layout.activity_aiselecttheme);
  }
}
