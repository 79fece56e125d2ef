/*
 * Exposes the views of activity_scenechanget as final fields: three image buttons-as-images, two
 * lists and two texts. It also provides the inflate and bind entry points for that layout.
 * Overloads without a component pass DataBindingUtil's default to the deprecated ones, which reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_scenechanget. The
 * Impl subclass finds the views by id and passes them to the protected constructor, the only place
 * the fields are assigned.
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
public abstract class ActivityScenechangetBinding extends ViewDataBinding {

  /**
   * The Impl subclass fills this from slot 7, the slot given to R.id.btn_look.
   */
  @NonNull
  public final ImageView btnLook;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPractice;

  /**
   * The two lists are separate views and need separate adapters.
   */
  @NonNull
  public final RecyclerView recyclerviewMax;

  @NonNull
  public final RecyclerView recyclerviewMin;

  /**
   * The Impl subclass maps txt_no_max to slot 3 and txt_no_min to slot 5.
   */
  @NonNull
  public final TextView txtNoMax;

  @NonNull
  public final TextView txtNoMin;

  /**
   * The parameters follow alphabetical field order, not slot order: btnLook comes first but is
   * read from bindings[7]. A swap between views of the same type would still compile.
   */
  protected ActivityScenechangetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLook, ImageView btnPlay, ImageView btnPractice, RecyclerView recyclerviewMax,
      RecyclerView recyclerviewMin, TextView txtNoMax, TextView txtNoMin) {
    // _localFieldCount sizes the base class's table of observed fields; the Impl subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLook = btnLook;
    this.btnPlay = btnPlay;
    this.btnPractice = btnPractice;
    this.recyclerviewMax = recyclerviewMax;
    this.recyclerviewMin = recyclerviewMin;
    this.txtNoMax = txtNoMax;
    this.txtNoMin = txtNoMin;
  }

  public static ActivityScenechangetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component keeps the result identical to DataBindingUtil.inflate without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScenechangetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding class; root supplies layout params and is the
    // attach target only when attachToRoot is true.
    return ViewDataBinding.<ActivityScenechangetBinding>inflateInternal(inflater, R.layout.activity_scenechanget, root, attachToRoot, component);
  }

  public static ActivityScenechangetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, which fits setContentView-style use.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScenechangetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is neither attached nor given container layout params; the caller places getRoot()
    // itself.
    return ViewDataBinding.<ActivityScenechangetBinding>inflateInternal(inflater, R.layout.activity_scenechanget, null, false, component);
  }

  public static ActivityScenechangetBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScenechangetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_scenechanget, or the binding built for the layout id will
    // not match this cast.
    return (ActivityScenechangetBinding)bind(component, view, R.layout.activity_scenechanget);
  }
}
