/*
 * Exposes the views of activity_scenechanges as final fields: three images, two lists and two
 * texts. It also offers the inflate and bind entry points for that layout. Both non-deprecated
 * inflate overloads pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with R.layout.activity_scenechanges. bind follows the same path
 * through ViewDataBinding.bind. The values come only from the protected constructor, which a
 * concrete subclass calls after it has located each view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

@SuppressWarnings("unchecked")
public abstract class ActivityScenechangesBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnAnswer;

  @NonNull
  public final ImageView cdImgFanhui;

  /**
   * Typed as ImageView in this binding, whatever its name suggests.
   */
  @NonNull
  public final ImageView cdTxtTitle;

  /**
   * recyclerviewMax and recyclerviewMin are two separate lists, and each needs its own adapter.
   */
  @NonNull
  public final RecyclerView recyclerviewMax;

  @NonNull
  public final RecyclerView recyclerviewMin;

  @NonNull
  public final TextView txtNoMax;

  @NonNull
  public final TextView txtNoMin;

  /**
   * The parameters follow alphabetical field order. Several share a type, so passing two of them
   * in swapped positions would still compile but would wire the wrong views.
   */
  protected ActivityScenechangesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAnswer, ImageView cdImgFanhui, ImageView cdTxtTitle,
      RecyclerView recyclerviewMax, RecyclerView recyclerviewMin, TextView txtNoMax,
      TextView txtNoMin) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnswer = btnAnswer;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.recyclerviewMax = recyclerviewMax;
    this.recyclerviewMin = recyclerviewMin;
    this.txtNoMax = txtNoMax;
    this.txtNoMin = txtNoMin;
  }

  public static ActivityScenechangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component makes this match DataBindingUtil.inflate called with no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScenechangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells DataBindingUtil which concrete binding class to build.
    return ViewDataBinding.<ActivityScenechangesBinding>inflateInternal(inflater, R.layout.activity_scenechanges, root, attachToRoot, component);
  }

  public static ActivityScenechangesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload suits setContentView-style use, where no parent exists yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScenechangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the root view gets no container layout params and
    // the caller must attach it.
    return ViewDataBinding.<ActivityScenechangesBinding>inflateInternal(inflater, R.layout.activity_scenechanges, null, false, component);
  }

  public static ActivityScenechangesBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScenechangesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_scenechanges tree for the cast to this class to
    // hold.
    return (ActivityScenechangesBinding)bind(component, view, R.layout.activity_scenechanges);
  }
}
