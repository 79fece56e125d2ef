/*
 * Holds the four views of the activity_exam_oriented_answer_amend_completed layout as typed final
 * fields: a title text, a back image and two text views. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_exam_oriented_answer_amend_completed, and
 * both bind overloads end in ViewDataBinding.bind with that id. The variants that take no
 * component use DataBindingUtil.getDefaultComponent(). A concrete subclass looks the views up and
 * passes them to the protected constructor, the only place the fields are written.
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

public abstract class ActivityExamOrientedAnswerAmendCompletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final ImageView ivActivityExamOrientedAnswerAmendCompletedBack;

  /**
   * Text view for an amendment count; this class only holds the reference and never sets its text.
   */
  @NonNull
  public final TextView tvActivityExamOrientedAnswerAmendCompletedAmendNum;

  @NonNull
  public final TextView tvActivityExamOrientedAnswerAmendCompletedStudentName;

  /**
   * The fields are filled by position, so a caller must pass the four views in this order.
   * _localFieldCount is forwarded to ViewDataBinding to size its observed-field table.
   */
  protected ActivityExamOrientedAnswerAmendCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cdTxtTitle, ImageView ivActivityExamOrientedAnswerAmendCompletedBack,
      TextView tvActivityExamOrientedAnswerAmendCompletedAmendNum,
      TextView tvActivityExamOrientedAnswerAmendCompletedStudentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdTxtTitle = cdTxtTitle;
    this.ivActivityExamOrientedAnswerAmendCompletedBack = ivActivityExamOrientedAnswerAmendCompletedBack;
    this.tvActivityExamOrientedAnswerAmendCompletedAmendNum = tvActivityExamOrientedAnswerAmendCompletedAmendNum;
    this.tvActivityExamOrientedAnswerAmendCompletedStudentName = tvActivityExamOrientedAnswerAmendCompletedStudentName;
  }

  @NonNull
  public static ActivityExamOrientedAnswerAmendCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Chains to the component-taking overload and passes the default component, which is null
    // unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityExamOrientedAnswerAmendCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true the new layout is added under root; otherwise root, when not null,
    // only contributes layout parameters.
    return ViewDataBinding.<ActivityExamOrientedAnswerAmendCompletedBinding>inflateInternal(inflater, R.layout.activity_exam_oriented_answer_amend_completed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExamOrientedAnswerAmendCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent view, so the returned root has no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityExamOrientedAnswerAmendCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root and attachToRoot false, which is the same as calling the three-argument
    // overload with those values.
    return ViewDataBinding.<ActivityExamOrientedAnswerAmendCompletedBinding>inflateInternal(inflater, R.layout.activity_exam_oriented_answer_amend_completed, null, false, component);
  }

  public static ActivityExamOrientedAnswerAmendCompletedBinding bind(@NonNull View view) {
    // Does not inflate; view must already be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityExamOrientedAnswerAmendCompletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is declared to return ViewDataBinding, so the result is cast to this layout's
    // type.
    return (ActivityExamOrientedAnswerAmendCompletedBinding)bind(component, view, R.layout.activity_exam_oriented_answer_amend_completed);
  }
}
