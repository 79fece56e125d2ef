/*
 * Exposes the views of activity_scene as final fields: a back image, a title text, an empty-state
 * container, a list and the swipe-to-refresh wrapper. The inflate and bind entry points let a
 * caller create or wrap that layout. Overloads without a component pass DataBindingUtil's default
 * to the deprecated ones, which reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_scene. Fields are set only through the protected constructor, which a concrete
 * subclass calls after it has located each view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tt.education.pad.R;

@SuppressWarnings("unchecked")
public abstract class ActivitySceneBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The views arrive in alphabetical order of field name, not layout order; a subclass must keep
   * that order.
   */
  protected ActivitySceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TextView cdTxtTitle, LinearLayout nodata, RecyclerView recyclerview,
      SwipeRefreshLayout swipeLy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.cdTxtTitle = cdTxtTitle;
    this.nodata = nodata;
    this.recyclerview = recyclerview;
    // swipeLy is declared below this constructor, but because it is final it still has to be
    // assigned here.
    this.swipeLy = swipeLy;
  }

  /**
   * The Impl subclass fills this from binding slot 0, the layout's root view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLy;

  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component keeps the result identical to DataBindingUtil.inflate with no
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; root can still supply layout
    // params when it is false.
    return ViewDataBinding.<ActivitySceneBinding>inflateInternal(inflater, R.layout.activity_scene, root, attachToRoot, component);
  }

  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must add getRoot() to a window or
    // container.
    return ViewDataBinding.<ActivitySceneBinding>inflateInternal(inflater, R.layout.activity_scene, null, false, component);
  }

  public static ActivitySceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_scene, because the layout id chooses the binding class that
    // this cast expects.
    return (ActivitySceneBinding)bind(component, view, R.layout.activity_scene);
  }
}
