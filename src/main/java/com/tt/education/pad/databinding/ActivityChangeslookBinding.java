/*
 * Exposes the three views of the activity_changeslook layout, an ImageView, a RelativeLayout and a
 * SemicircleProgress, as final fields. inflate and bind both give R.layout.activity_changeslook to
 * ViewDataBinding, whose subclass for that id supplies the views to the protected constructor.
 * Each overload without a component adds DataBindingUtil.getDefaultComponent() and calls its
 * deprecated sibling.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.yzl.semicircleprgiress.library.SemicircleProgress;

import com.tt.education.pad.R;

public abstract class ActivityChangeslookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout btnLuyin;

  @NonNull
  public final SemicircleProgress progress;

  /**
   * Assigns the three views once; the field count goes unchanged to the base class.
   */
  protected ActivityChangeslookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, RelativeLayout btnLuyin, SemicircleProgress progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnLuyin = btnLuyin;
    this.progress = progress;
  }

  @NonNull
  public static ActivityChangeslookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters; with true the tree is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeslookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeslookBinding>inflateInternal(inflater, R.layout.activity_changeslook, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeslookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeslookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view.
    return ViewDataBinding.<ActivityChangeslookBinding>inflateInternal(inflater, R.layout.activity_changeslook, null, false, component);
  }

  public static ActivityChangeslookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeslookBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root view of an activity_changeslook layout and returns it cast, without
    // @NonNull.
    return (ActivityChangeslookBinding)bind(component, view, R.layout.activity_changeslook);
  }
}
