/*
 * Gives typed access to the activity_evaluatingselect layout's views: two images, a text view, a
 * linear layout and an XBanner. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_evaluatingselect, and every bind overload ends in ViewDataBinding.bind
 * with the same id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * protected constructor, called by a concrete subclass once the views are found, is the only place
 * the fields are set.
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

import com.stx.xhb.xbanner.XBanner;
import com.tt.education.pad.R;

public abstract class ActivityEvaluatingselectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView btnRec;

  @NonNull
  public final ImageView btnstart;

  @NonNull
  public final LinearLayout linTag;

  /**
   * Banner carousel from the com.stx.xhb.xbanner library; this class holds the view but sets no
   * data on it.
   */
  @NonNull
  public final XBanner xbanner;

  /**
   * Views are assigned by argument position, so a subclass must pass them in declaration order.
   */
  protected ActivityEvaluatingselectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnOk, ImageView btnRec, ImageView btnstart,
      LinearLayout linTag, XBanner xbanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.btnRec = btnRec;
    this.btnstart = btnstart;
    this.linTag = linTag;
    this.xbanner = xbanner;
  }

  @NonNull
  public static ActivityEvaluatingselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null if none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEvaluatingselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to build layout parameters for the inflated
    // root view.
    return ViewDataBinding.<ActivityEvaluatingselectBinding>inflateInternal(inflater, R.layout.activity_evaluatingselect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEvaluatingselectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityEvaluatingselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEvaluatingselectBinding>inflateInternal(inflater, R.layout.activity_evaluatingselect, null, false, component);
  }

  public static ActivityEvaluatingselectBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_evaluatingselect root view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityEvaluatingselectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is declared as ViewDataBinding, so the result is narrowed with a cast.
    return (ActivityEvaluatingselectBinding)bind(component, view, R.layout.activity_evaluatingselect);
  }
}
