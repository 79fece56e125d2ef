/*
 * Gives typed access to the views of the activity_wrongtask layout, plus static methods that
 * inflate that layout or attach to a view already inflated from it. Each public final field holds
 * one widget, set once in the constructor, so callers read views directly instead of looking them
 * up by id. The overloads without a component argument fetch DataBindingUtil's default component
 * and forward to the deprecated overloads, which hand R.layout.activity_wrongtask to
 * ViewDataBinding. The class is abstract; ActivityWrongtaskBindingImpl finds each view in the
 * inflated tree and passes it to the constructor.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.tt.education.pad.R;

/**
 * Fields are public and final, so a caller may change a view's state but can never swap the view a
 * field points to.
 */
public abstract class ActivityWrongtaskBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btn1;

  @NonNull
  public final LinearLayout btn2;

  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final LinearLayout btntime1;

  @NonNull
  public final LinearLayout btntime2;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final ImageView cdTxtTitle;

  @NonNull
  public final LinearLayout linNoBoruo;

  @NonNull
  public final LinearLayout linNoCharsExam;

  @NonNull
  public final LinearLayout linNoCharts;

  @NonNull
  public final LinearLayout linNoCuoti;

  @NonNull
  public final LinearLayout linNoCuotiExam;

  @NonNull
  public final LinearLayout linNoExam;

  @NonNull
  public final LinearLayout linPoints;

  @NonNull
  public final LinearLayout linknowledge;

  @NonNull
  public final LinearLayout lintask;

  @NonNull
  public final LinearLayout lintaskExam;

  @NonNull
  public final LinearLayout linweak;

  @NonNull
  public final PieChart pieChartAll;

  @NonNull
  public final PieChart pieChartAllExam;

  @NonNull
  public final RecyclerView recyclerviewBoruo;

  @NonNull
  public final RecyclerView recyclerviewCuoti;

  @NonNull
  public final RecyclerView recyclerviewCuotiExam;

  @NonNull
  public final RecyclerView recyclerviewExam;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvCuoti;

  @NonNull
  public final TextView tvDingzheng;

  @NonNull
  public final TextView tvNoNeirong;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores each view in
   * its field. Arguments are positional and many share a type, so a swapped pair of LinearLayouts
   * or TextViews would still compile but would wire the wrong views; the order here must match the
   * casts in ActivityWrongtaskBindingImpl.
   */
  protected ActivityWrongtaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btn1, LinearLayout btn2, TextView btnQuery, LinearLayout btntime1,
      LinearLayout btntime2, ImageView cdImgFanhui, ImageView cdTxtTitle, LinearLayout linNoBoruo,
      LinearLayout linNoCharsExam, LinearLayout linNoCharts, LinearLayout linNoCuoti,
      LinearLayout linNoCuotiExam, LinearLayout linNoExam, LinearLayout linPoints,
      LinearLayout linknowledge, LinearLayout lintask, LinearLayout lintaskExam,
      LinearLayout linweak, PieChart pieChartAll, PieChart pieChartAllExam,
      RecyclerView recyclerviewBoruo, RecyclerView recyclerviewCuoti,
      RecyclerView recyclerviewCuotiExam, RecyclerView recyclerviewExam,
      NestedScrollView scroll, TextView tvBtn1, TextView tvBtn2, TextView tvCuoti,
      TextView tvDingzheng, TextView tvNoNeirong, TextView tvTime1, TextView tvTime2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnQuery = btnQuery;
    this.btntime1 = btntime1;
    this.btntime2 = btntime2;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.linNoBoruo = linNoBoruo;
    this.linNoCharsExam = linNoCharsExam;
    this.linNoCharts = linNoCharts;
    this.linNoCuoti = linNoCuoti;
    this.linNoCuotiExam = linNoCuotiExam;
    this.linNoExam = linNoExam;
    this.linPoints = linPoints;
    this.linknowledge = linknowledge;
    this.lintask = lintask;
    this.lintaskExam = lintaskExam;
    this.linweak = linweak;
    this.pieChartAll = pieChartAll;
    this.pieChartAllExam = pieChartAllExam;
    this.recyclerviewBoruo = recyclerviewBoruo;
    this.recyclerviewCuoti = recyclerviewCuoti;
    this.recyclerviewCuotiExam = recyclerviewCuotiExam;
    this.recyclerviewExam = recyclerviewExam;
    this.scroll = scroll;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvCuoti = tvCuoti;
    this.tvDingzheng = tvDingzheng;
    this.tvNoNeirong = tvNoNeirong;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
  }

  /**
   * root may be null; attachToRoot decides whether the new view is added to root or only uses it
   * for layout parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static ActivityWrongtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWrongtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding created for it, typed
    // by the explicit generic argument.
    return ViewDataBinding.<ActivityWrongtaskBinding>inflateInternal(inflater, R.layout.activity_wrongtask, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view to a
   * hierarchy, for example through setContentView.
   */
  @NonNull
  public static ActivityWrongtaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWrongtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false for attaching is what lets the inflater-only overload skip a parent.
    return ViewDataBinding.<ActivityWrongtaskBinding>inflateInternal(inflater, R.layout.activity_wrongtask, null, false, component);
  }

  /**
   * The view must be the root of an activity_wrongtask layout; binding any other view does not
   * give a usable ActivityWrongtaskBinding.
   */
  @NonNull
  public static ActivityWrongtaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWrongtaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding.
    return (ActivityWrongtaskBinding)bind(component, view, R.layout.activity_wrongtask);
  }
}
