/*
 * Gives typed access to four views of the activity_exercisecorrectsover layout: two ImageViews and
 * two TextViews, each kept in a final field. Callers get an instance in one of two ways: they
 * inflate the layout through a static inflate overload, or they wrap an already inflated tree with
 * bind. Both ways defer to ViewDataBinding, which builds a concrete subclass for
 * R.layout.activity_exercisecorrectsover; that subclass locates the views and passes them into the
 * protected constructor.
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

import com.tt.education.pad.R;

public abstract class ActivityExercisecorrectsoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottom;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final TextView tvDingzheng;

  /**
   * Only stores references; locating the views is the subclass's job, and _localFieldCount tells
   * the base class how many observable fields it must track.
   */
  protected ActivityExercisecorrectsoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottom, ImageView cdImgFanhui, TextView cdTxtTitle,
      TextView tvDingzheng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.tvDingzheng = tvDingzheng;
  }

  @NonNull
  public static ActivityExercisecorrectsoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default DataBindingComponent and leaves the work to the
    // four-argument overload; with a non-null root and attachToRoot true, the new tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExercisecorrectsoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExercisecorrectsoverBinding>inflateInternal(inflater, R.layout.activity_exercisecorrectsover, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExercisecorrectsoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExercisecorrectsoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a standalone tree whose root layout params are
    // not resolved against any parent.
    return ViewDataBinding.<ActivityExercisecorrectsoverBinding>inflateInternal(inflater, R.layout.activity_exercisecorrectsover, null, false, component);
  }

  public static ActivityExercisecorrectsoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExercisecorrectsoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for this layout id, so
    // view must come from activity_exercisecorrectsover.
    return (ActivityExercisecorrectsoverBinding)bind(component, view, R.layout.activity_exercisecorrectsover);
  }
}
