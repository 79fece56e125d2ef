/*
 * Gives typed access to the thirteen views of the inclod_menu_bottom layout, four LinearLayouts,
 * five TextViews and four ImageViews, and static methods that inflate that layout or bind to an
 * existing one. Overloads without a component use DataBindingUtil's default and forward to the
 * deprecated ones, which pass R.layout.inclod_menu_bottom to ViewDataBinding. Each numbered
 * LinearLayout, TextView and ImageView field is a separate view, so code that handles one of them
 * by number must touch the matching field of each type.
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

public abstract class InclodMenuBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cdBtn1;

  @NonNull
  public final LinearLayout cdBtn2;

  @NonNull
  public final LinearLayout cdBtn3;

  @NonNull
  public final LinearLayout cdBtn4;

  @NonNull
  public final TextView cdTxt1;

  @NonNull
  public final TextView cdTxt2;

  @NonNull
  public final TextView cdTxt3;

  @NonNull
  public final TextView cdTxt4;

  @NonNull
  public final TextView cdTxtNum;

  @NonNull
  public final ImageView imgCd1;

  @NonNull
  public final ImageView imgCd2;

  @NonNull
  public final ImageView imgCd3;

  @NonNull
  public final ImageView imgCd4;

  /**
   * Arguments are positional and come in runs of one type, cdBtn1 to cdBtn4, cdTxt1 to cdTxtNum,
   * and imgCd1 to imgCd4, so any reordering at the call site would compile yet attach views to the
   * wrong fields.
   */
  protected InclodMenuBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cdBtn1, LinearLayout cdBtn2, LinearLayout cdBtn3, LinearLayout cdBtn4,
      TextView cdTxt1, TextView cdTxt2, TextView cdTxt3, TextView cdTxt4, TextView cdTxtNum,
      ImageView imgCd1, ImageView imgCd2, ImageView imgCd3, ImageView imgCd4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdBtn1 = cdBtn1;
    this.cdBtn2 = cdBtn2;
    this.cdBtn3 = cdBtn3;
    this.cdBtn4 = cdBtn4;
    this.cdTxt1 = cdTxt1;
    this.cdTxt2 = cdTxt2;
    this.cdTxt3 = cdTxt3;
    this.cdTxt4 = cdTxt4;
    this.cdTxtNum = cdTxtNum;
    this.imgCd1 = imgCd1;
    this.imgCd2 = imgCd2;
    this.imgCd3 = imgCd3;
    this.imgCd4 = imgCd4;
  }

  /**
   * Uses the default component; attachToRoot follows LayoutInflater's rules, and root may be null
   * only when not attaching.
   */
  @NonNull
  public static InclodMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InclodMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InclodMenuBottomBinding>inflateInternal(inflater, R.layout.inclod_menu_bottom, root, attachToRoot, component);
  }

  /**
   * No parent is given and nothing is attached, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static InclodMenuBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InclodMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InclodMenuBottomBinding>inflateInternal(inflater, R.layout.inclod_menu_bottom, null, false, component);
  }

  /**
   * Wraps a view inflated from inclod_menu_bottom; the layout id passed along in the deprecated
   * overload selects which binding is made.
   */
  @NonNull
  public static InclodMenuBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InclodMenuBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (InclodMenuBottomBinding)bind(component, view, R.layout.inclod_menu_bottom);
  }
}
