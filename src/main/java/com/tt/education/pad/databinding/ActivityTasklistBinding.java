/*
 * Holds typed references to the five views with ids in activity_tasklist: two ImageViews, a
 * LinearLayout, a RecyclerView and a TextView. The short inflate and bind overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component overloads, which
 * inflate or bind R.layout.activity_tasklist. A subclass that has located the views sets each
 * field once through the protected constructor.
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

import com.tt.education.pad.R;

public abstract class ActivityTasklistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cdImgFanhui;

  /**
   * cdTxtTitle is typed ImageView, so the matching view in the layout must be an ImageView.
   */
  @NonNull
  public final ImageView cdTxtTitle;

  @NonNull
  public final LinearLayout linNodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtClsname;

  /**
   * The arguments are positional, and a subclass must pass the views in exactly this order. Only
   * the two ImageViews share a type, so swapping those two would compile and silently exchange
   * them.
   */
  protected ActivityTasklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cdImgFanhui, ImageView cdTxtTitle, LinearLayout linNodata,
      RecyclerView recyclerView, TextView txtClsname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.linNodata = linNodata;
    this.recyclerView = recyclerView;
    this.txtClsname = txtClsname;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root is used
   * only for layout parameters.
   */
  @NonNull
  public static ActivityTasklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTasklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTasklistBinding>inflateInternal(inflater, R.layout.activity_tasklist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTasklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTasklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree stays detached until the caller adds getRoot() to a
    // parent.
    return ViewDataBinding.<ActivityTasklistBinding>inflateInternal(inflater, R.layout.activity_tasklist, null, false, component);
  }

  public static ActivityTasklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTasklistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of an inflated activity_tasklist layout.
    return (ActivityTasklistBinding)bind(component, view, R.layout.activity_tasklist);
  }
}
