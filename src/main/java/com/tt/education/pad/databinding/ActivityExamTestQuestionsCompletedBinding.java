/*
 * Holds the six views of the activity_exam_test_questions_completed layout as typed final fields:
 * a title text, back and to-main images, a rating bar and two text views. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_exam_test_questions_completed,
 * and each bind overload ends in ViewDataBinding.bind with that id. Overloads with no component
 * pass DataBindingUtil.getDefaultComponent(). ActivityExamTestQuestionsCompletedBindingImpl finds
 * the views and passes them to the protected constructor, the only place the fields are written.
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

public abstract class ActivityExamTestQuestionsCompletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final ImageView ivActivityExamTestQuestionsCompletedBack;

  @NonNull
  public final ImageView ivActivityExamTestQuestionsCompletedToMain;

  /**
   * Rating bar held by reference only; nothing in this class reads or sets its value.
   */
  @NonNull
  public final RatingBar rbActivityExamTestQuestionsCompleted;

  @NonNull
  public final TextView tvActivityExamTestQuestionsCompletedStudentName;

  /**
   * The layout's second free text view next to the student-name text; this class never writes to
   * it.
   */
  @NonNull
  public final TextView tvActivityExamTestQuestionsCompletedText;

  /**
   * Views are assigned by position, and ActivityExamTestQuestionsCompletedBindingImpl passes them
   * in this order from its bindings array. A count of 0 is passed for _localFieldCount.
   */
  protected ActivityExamTestQuestionsCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cdTxtTitle,
      ImageView ivActivityExamTestQuestionsCompletedBack,
      ImageView ivActivityExamTestQuestionsCompletedToMain,
      RatingBar rbActivityExamTestQuestionsCompleted,
      TextView tvActivityExamTestQuestionsCompletedStudentName,
      TextView tvActivityExamTestQuestionsCompletedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdTxtTitle = cdTxtTitle;
    this.ivActivityExamTestQuestionsCompletedBack = ivActivityExamTestQuestionsCompletedBack;
    this.ivActivityExamTestQuestionsCompletedToMain = ivActivityExamTestQuestionsCompletedToMain;
    this.rbActivityExamTestQuestionsCompleted = rbActivityExamTestQuestionsCompleted;
    this.tvActivityExamTestQuestionsCompletedStudentName = tvActivityExamTestQuestionsCompletedStudentName;
    this.tvActivityExamTestQuestionsCompletedText = tvActivityExamTestQuestionsCompletedText;
  }

  @NonNull
  public static ActivityExamTestQuestionsCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityExamTestQuestionsCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; with false, root only
    // provides layout parameters, and a null root provides none.
    return ViewDataBinding.<ActivityExamTestQuestionsCompletedBinding>inflateInternal(inflater, R.layout.activity_exam_test_questions_completed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamTestQuestionsCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityExamTestQuestionsCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated root without container layout
    // parameters.
    return ViewDataBinding.<ActivityExamTestQuestionsCompletedBinding>inflateInternal(inflater, R.layout.activity_exam_test_questions_completed, null, false, component);
  }

  public static ActivityExamTestQuestionsCompletedBinding bind(@NonNull View view) {
    // Binds an already inflated root view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityExamTestQuestionsCompletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this layout's type.
    return (ActivityExamTestQuestionsCompletedBinding)bind(component, view, R.layout.activity_exam_test_questions_completed);
  }
}
