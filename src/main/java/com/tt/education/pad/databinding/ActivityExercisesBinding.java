/*
 * Exposes the 37 views of the activity_exercises layout as public final fields, so an activity
 * reaches its buttons, two sets of audio seek bars with time labels, a RecyclerView, a gesture
 * drawing board and progress images without any lookup by id. Instances come only from the static
 * inflate and bind methods. These defer to ViewDataBinding, which creates a concrete subclass such
 * as ActivityExercisesBindingImpl; that subclass finds each view and hands it to the protected
 * constructor. The fields are assigned once there and never reassigned, so a reference read early
 * stays valid for the binding's life.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.pad.R;
import com.tt.education.pad.view.GestureView;

public abstract class ActivityExercisesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAnswer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnRecording;

  /**
   * btnStartAudio and btnStartAudioTask07 are the only ImageButton fields; every other button here
   * is a plain ImageView, so code that relies on ImageButton behaviour works only with these two.
   */
  @NonNull
  public final ImageButton btnStartAudio;

  @NonNull
  public final ImageButton btnStartAudioTask07;

  @NonNull
  public final ImageView btnStartMyAudio;

  @NonNull
  public final ImageView btnTask18Next;

  @NonNull
  public final ImageView btnUpper;

  @NonNull
  public final TextView clearGestureView;

  @NonNull
  public final RelativeLayout exemain;

  @NonNull
  public final RelativeLayout gestureBoard;

  @NonNull
  public final LinearLayout gestureText;

  /**
   * Typed as the app's own GestureView rather than a framework class, so the layout must declare
   * that exact class at this id or the subclass's cast fails at construction.
   */
  @NonNull
  public final GestureView gestureView;

  @NonNull
  public final ImageView guliIv;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgRoleProgressBar;

  @NonNull
  public final ImageView imgRoleProgressBarBac;

  @NonNull
  public final LinearLayout linBofangqi;

  @NonNull
  public final LinearLayout linRoleLoad;

  @NonNull
  public final LinearLayout linTask07;

  @NonNull
  public final LinearLayout linearLayoutTaskNext;

  /**
   * An androidx RecyclerView; the layout must use the androidx class, not the old support one, for
   * the cast to succeed.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SeekBar seekbarAudio;

  @NonNull
  public final SeekBar seekbarAudioTask07;

  @NonNull
  public final TextView task07lable;

  @NonNull
  public final TextView task07lable1;

  @NonNull
  public final TextView tvTimeDouble;

  @NonNull
  public final TextView tvTimeDoubleTask07;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeEndTask07;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTimeStartTask07;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView txtNumMax;

  @NonNull
  public final TextView txtTaskNum;

  /**
   * Parameters run in alphabetical order of field name, not in layout order. A subclass must pass
   * the views in exactly this order, because neighbours often share a type (many TextViews in a
   * row); a swap would still compile but wire the wrong view, for example putting tvTimeEnd into
   * tvTimeStart.
   */
  protected ActivityExercisesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAnswer, ImageView btnBack, ImageView btnNext, ImageView btnRecording,
      ImageButton btnStartAudio, ImageButton btnStartAudioTask07, ImageView btnStartMyAudio,
      ImageView btnTask18Next, ImageView btnUpper, TextView clearGestureView, RelativeLayout exemain,
      RelativeLayout gestureBoard, LinearLayout gestureText, GestureView gestureView,
      ImageView guliIv, ImageView imgClear, ImageView imgRoleProgressBar,
      ImageView imgRoleProgressBarBac, LinearLayout linBofangqi, LinearLayout linRoleLoad,
      LinearLayout linTask07, LinearLayout linearLayoutTaskNext, RecyclerView recycleView,
      SeekBar seekbarAudio, SeekBar seekbarAudioTask07, TextView task07lable,
      TextView task07lable1, TextView tvTimeDouble, TextView tvTimeDoubleTask07,
      TextView tvTimeEnd, TextView tvTimeEndTask07, TextView tvTimeStart,
      TextView tvTimeStartTask07, TextView tvTitle, TextView tvTitle2, TextView txtNumMax,
      TextView txtTaskNum) {
    // The base constructor registers the root and the observable-field count before any field is
    // set, so nothing in it can depend on these view fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnswer = btnAnswer;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnRecording = btnRecording;
    this.btnStartAudio = btnStartAudio;
    this.btnStartAudioTask07 = btnStartAudioTask07;
    this.btnStartMyAudio = btnStartMyAudio;
    this.btnTask18Next = btnTask18Next;
    this.btnUpper = btnUpper;
    this.clearGestureView = clearGestureView;
    this.exemain = exemain;
    this.gestureBoard = gestureBoard;
    this.gestureText = gestureText;
    this.gestureView = gestureView;
    this.guliIv = guliIv;
    this.imgClear = imgClear;
    this.imgRoleProgressBar = imgRoleProgressBar;
    this.imgRoleProgressBarBac = imgRoleProgressBarBac;
    this.linBofangqi = linBofangqi;
    this.linRoleLoad = linRoleLoad;
    this.linTask07 = linTask07;
    this.linearLayoutTaskNext = linearLayoutTaskNext;
    this.recycleView = recycleView;
    this.seekbarAudio = seekbarAudio;
    this.seekbarAudioTask07 = seekbarAudioTask07;
    this.task07lable = task07lable;
    this.task07lable1 = task07lable1;
    this.tvTimeDouble = tvTimeDouble;
    this.tvTimeDoubleTask07 = tvTimeDoubleTask07;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeEndTask07 = tvTimeEndTask07;
    this.tvTimeStart = tvTimeStart;
    this.tvTimeStartTask07 = tvTimeStartTask07;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.txtNumMax = txtNumMax;
    this.txtTaskNum = txtTaskNum;
  }

  @NonNull
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent and delegates; root only gives the layout params
    // unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_exercises and returns the binding that the
    // library maps to that layout.
    return ViewDataBinding.<ActivityExercisesBinding>inflateInternal(inflater, R.layout.activity_exercises, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout params come out unresolved; the caller must add the
    // view to a container itself.
    return ViewDataBinding.<ActivityExercisesBinding>inflateInternal(inflater, R.layout.activity_exercises, null, false, component);
  }

  public static ActivityExercisesBinding bind(@NonNull View view) {
    // Used when the tree already exists, e.g. set via setContentView; passes the default component
    // along.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExercisesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding by layout id, so view must be the root of an
    // activity_exercises tree for the cast to hold.
    return (ActivityExercisesBinding)bind(component, view, R.layout.activity_exercises);
  }
}
