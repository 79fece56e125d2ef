/*
 * Holds typed references to the five views of the activity_messageinfo layout, each set once by
 * the protected constructor. The inflate overloads end in ViewDataBinding.inflateInternal, and the
 * bind overloads end in ViewDataBinding.bind, both with R.layout.activity_messageinfo. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.pad.R;

public abstract class ActivityMessageinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAllOk;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final ImageView imgMesMoney;

  @NonNull
  public final ImageView imgTitle;

  /**
   * Typed as PullToRefreshRecyclerView from the com.androidkun library, so the layout must declare
   * that class for this id or the subclass cast fails.
   */
  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  /**
   * Views are stored in parameter order, so a subclass must pass them in exactly this sequence.
   */
  protected ActivityMessageinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAllOk, ImageView cdImgFanhui, ImageView imgMesMoney, ImageView imgTitle,
      PullToRefreshRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllOk = btnAllOk;
    this.cdImgFanhui = cdImgFanhui;
    this.imgMesMoney = imgMesMoney;
    this.imgTitle = imgTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityMessageinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into the given root; attachToRoot decides whether the new tree is added to it.
    return ViewDataBinding.<ActivityMessageinfoBinding>inflateInternal(inflater, R.layout.activity_messageinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attach: the tree comes back detached, and root layout parameters that
    // depend on a parent are not applied.
    return ViewDataBinding.<ActivityMessageinfoBinding>inflateInternal(inflater, R.layout.activity_messageinfo, null, false, component);
  }

  public static ActivityMessageinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an activity_messageinfo root that is already inflated, then narrows
    // its type.
    return (ActivityMessageinfoBinding) bind(component, view, R.layout.activity_messageinfo);
  }
}
