/*
 * Exposes the views of the activity_exam_oriented_answer_completed layout as typed fields: a title
 * text, back and to-main images, a rating bar and a text view. Each inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.activity_exam_oriented_answer_completed, and each
 * bind overload resolves to ViewDataBinding.bind with that id. Overloads without a component fill
 * in DataBindingUtil.getDefaultComponent(). The protected constructor, called by a subclass after
 * it has found the views, sets every field exactly once.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

public abstract class ActivityExamOrientedAnswerCompletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final ImageView ivActivityExamOrientedAnswerCompletedBack;

  @NonNull
  public final ImageView ivActivityExamOrientedAnswerCompletedToMain;

  /**
   * Standard RatingBar; this class sets neither its rating nor its step size, so whatever is shown
   * comes from the layout or from code using the binding.
   */
  @NonNull
  public final RatingBar rbActivityExamOrientedAnswerCompleted;

  @NonNull
  public final TextView tvActivityExamOrientedAnswerCompletedStudentName;

  /**
   * The five views are stored by argument position, so their order must match the field order.
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected ActivityExamOrientedAnswerCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cdTxtTitle,
      ImageView ivActivityExamOrientedAnswerCompletedBack,
      ImageView ivActivityExamOrientedAnswerCompletedToMain,
      RatingBar rbActivityExamOrientedAnswerCompleted,
      TextView tvActivityExamOrientedAnswerCompletedStudentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdTxtTitle = cdTxtTitle;
    this.ivActivityExamOrientedAnswerCompletedBack = ivActivityExamOrientedAnswerCompletedBack;
    this.ivActivityExamOrientedAnswerCompletedToMain = ivActivityExamOrientedAnswerCompletedToMain;
    this.rbActivityExamOrientedAnswerCompleted = rbActivityExamOrientedAnswerCompleted;
    this.tvActivityExamOrientedAnswerCompletedStudentName = tvActivityExamOrientedAnswerCompletedStudentName;
  }

  @NonNull
  public static ActivityExamOrientedAnswerCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null until DataBindingUtil.setDefaultComponent is
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityExamOrientedAnswerCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the inflated view gets root's layout parameters
    // but is not added to it.
    return ViewDataBinding.<ActivityExamOrientedAnswerCompletedBinding>inflateInternal(inflater, R.layout.activity_exam_oriented_answer_completed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamOrientedAnswerCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the returned root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityExamOrientedAnswerCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument overload with a null root and attachToRoot false, except that the
    // component is passed in.
    return ViewDataBinding.<ActivityExamOrientedAnswerCompletedBinding>inflateInternal(inflater, R.layout.activity_exam_oriented_answer_completed, null, false, component);
  }

  public static ActivityExamOrientedAnswerCompletedBinding bind(@NonNull View view) {
    // Wraps an existing root view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityExamOrientedAnswerCompletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast down.
    return (ActivityExamOrientedAnswerCompletedBinding)bind(component, view, R.layout.activity_exam_oriented_answer_completed);
  }
}
