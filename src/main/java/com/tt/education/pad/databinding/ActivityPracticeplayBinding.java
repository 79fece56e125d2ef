/*
 * Gives typed access to the activity_practiceplay layout, which exposes one view: a
 * pull-to-refresh list. Both non-deprecated inflate overloads pass DataBindingUtil's default
 * component to the deprecated ones, which call ViewDataBinding.inflateInternal with the layout id.
 * bind does the same through ViewDataBinding.bind, so a caller either builds a new view tree or
 * wraps a tree already inflated from this layout.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.pad.R;

@SuppressWarnings("unchecked")
public abstract class ActivityPracticeplayBinding extends ViewDataBinding {

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  protected ActivityPracticeplayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullToRefreshRecyclerView recyclerView) {
    // _localFieldCount sizes the base class's table of observed fields before the view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static ActivityPracticeplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Using the default component gives the same result as calling DataBindingUtil.inflate with no
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPracticeplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding class DataBindingUtil builds and returns.
    return ViewDataBinding.<ActivityPracticeplayBinding>inflateInternal(inflater, R.layout.activity_practiceplay, root, attachToRoot, component);
  }

  public static ActivityPracticeplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPracticeplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container and is not attached;
    // the caller must place getRoot() itself, for example with setContentView.
    return ViewDataBinding.<ActivityPracticeplayBinding>inflateInternal(inflater, R.layout.activity_practiceplay, null, false, component);
  }

  public static ActivityPracticeplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPracticeplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_practiceplay tree; the layout id passed here, not
    // the view, picks the binding class that the cast expects.
    return (ActivityPracticeplayBinding)bind(component, view, R.layout.activity_practiceplay);
  }

}
