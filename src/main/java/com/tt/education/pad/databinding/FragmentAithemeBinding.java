/*
 * Exposes two views of the fragment_aitheme layout, a LinearLayout and a RecyclerView, and static
 * methods that inflate that layout or bind to a view already built from it. The component-free
 * overloads take DataBindingUtil's default component and forward to the deprecated overloads that
 * call ViewDataBinding with R.layout.fragment_aitheme.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;

public abstract class FragmentAithemeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linNodata;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Base setup runs first through super, then each view is kept in its final field for the life of
   * the binding.
   */
  protected FragmentAithemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linNodata, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linNodata = linNodata;
    this.recyclerView = recyclerView;
  }

  /**
   * When used from a fragment, passing the container with false lets the fragment system attach
   * the view itself while it still gets the container's layout parameters.
   */
  @NonNull
  public static FragmentAithemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAithemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAithemeBinding>inflateInternal(inflater, R.layout.fragment_aitheme, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so layout parameters from a parent are not applied.
   */
  @NonNull
  public static FragmentAithemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAithemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAithemeBinding>inflateInternal(inflater, R.layout.fragment_aitheme, null, false, component);
  }

  /**
   * The view must come from fragment_aitheme; the result is the same kind of binding that inflate
   * returns.
   */
  @NonNull
  public static FragmentAithemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAithemeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAithemeBinding)bind(component, view, R.layout.fragment_aitheme);
  }
}
