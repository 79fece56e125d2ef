/*
 * Abstract binding for R.layout.activity_trialquestions that holds the back ImageView and the
 * PullToRefreshRecyclerView. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated root. The overloads without
 * a component fill in DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads
 * that take one. The fields are set once by the subclass through the protected constructor.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.pad.R;

/**
 * Exposes the id-bearing views of R.layout.activity_trialquestions (the trial exam list); each field is final and non-null.
 */
public abstract class ActivityTrialquestionsBinding extends ViewDataBinding {
  /**
   * Set from slot 1 of the mapping array by the subclass. Being final, it refers to the same view
   * for the binding's whole life.
   */
  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0.
   */
  protected ActivityTrialquestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cdImgFanhui, PullToRefreshRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdImgFanhui = cdImgFanhui;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityTrialquestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrialquestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_trialquestions with root as the parent. When attachToRoot is false, the
    // parent only supplies layout parameters and the caller must add the view.
    return ViewDataBinding.<ActivityTrialquestionsBinding>inflateInternal(inflater, R.layout.activity_trialquestions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrialquestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrialquestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the returned root gets no layout parameters from a parent, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityTrialquestionsBinding>inflateInternal(inflater, R.layout.activity_trialquestions, null, false, component);
  }

  public static ActivityTrialquestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrialquestionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, so the view passed in must be the root of an
    // activity_trialquestions layout.
    return (ActivityTrialquestionsBinding)bind(component, view, R.layout.activity_trialquestions);
  }
}
