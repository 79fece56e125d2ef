/*
 * Holds typed references to the views of activity_taskreport and exposes inflate and bind entry
 * points. The views include two line charts and two radar charts from the charting library, plus a
 * CustomRatingBar and two HorizontalListViews from the app's widge package. The short overloads
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_taskreport. A subclass locates
 * the views and passes them in one positional call to the protected constructor, which stores each
 * view in a final field.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.tt.education.pad.R;
import com.tt.education.pad.widge.CustomRatingBar;
import com.tt.education.pad.widge.HorizontalListView;

public abstract class ActivityTaskreportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBook;

  @NonNull
  public final LinearLayout btnTime;

  @NonNull
  public final ImageView cdImgFanhui;

  /**
   * cdTxtTitle is an ImageView, so the view with that id in the layout must be an ImageView.
   */
  @NonNull
  public final ImageView cdTxtTitle;

  @NonNull
  public final LinearLayout linAi;

  @NonNull
  public final LinearLayout linNodata;

  /**
   * Despite the lin prefix, linTask is a NestedScrollView, so LinearLayout methods such as
   * setOrientation are not available on it.
   */
  @NonNull
  public final NestedScrollView linTask;

  /**
   * The LineChart and RadarChart fields come from the charting library. This class only stores
   * them; their data and styling are applied by whatever code uses the binding.
   */
  @NonNull
  public final LineChart lineChartAverage;

  @NonNull
  public final LineChart lineChartTotalAnswersNumber;

  @NonNull
  public final RadarChart radarChartSentenceAnalysis;

  @NonNull
  public final RadarChart radarChartWordAnalysis;

  /**
   * Typed to the app's CustomRatingBar from the widge package. The layout must use that class, or
   * the subclass's cast fails.
   */
  @NonNull
  public final CustomRatingBar ratingScort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlLineChart;

  @NonNull
  public final LinearLayout rlLineChartJuzi;

  /**
   * sentenListView and wordList are the app's HorizontalListView type and are separate from the
   * recyclerView field.
   */
  @NonNull
  public final HorizontalListView sentenListView;

  @NonNull
  public final LinearLayout sentencelist;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvSenten;

  @NonNull
  public final TextView tvTaskNum;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeMax;

  @NonNull
  public final TextView tvWordTime;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtNotstart;

  @NonNull
  public final LinearLayout voicetext;

  @NonNull
  public final HorizontalListView wordList;

  /**
   * The parameters are positional. tvAverage through txtNotstart are ten TextView arguments in a
   * row, so a wrong order there compiles but points fields at the wrong views. The subclass must
   * follow this order exactly.
   */
  protected ActivityTaskreportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnBook, LinearLayout btnTime, ImageView cdImgFanhui,
      ImageView cdTxtTitle, LinearLayout linAi, LinearLayout linNodata, NestedScrollView linTask,
      LineChart lineChartAverage, LineChart lineChartTotalAnswersNumber,
      RadarChart radarChartSentenceAnalysis, RadarChart radarChartWordAnalysis,
      CustomRatingBar ratingScort, RecyclerView recyclerView, LinearLayout rlLineChart,
      LinearLayout rlLineChartJuzi, HorizontalListView sentenListView, LinearLayout sentencelist,
      TextView tvAverage, TextView tvBook, TextView tvSenten, TextView tvTaskNum,
      TextView tvTaskTime, TextView tvTime, TextView tvTimeMax, TextView tvWordTime,
      TextView txtHistory, TextView txtNotstart, LinearLayout voicetext,
      HorizontalListView wordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBook = btnBook;
    this.btnTime = btnTime;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.linAi = linAi;
    this.linNodata = linNodata;
    this.linTask = linTask;
    this.lineChartAverage = lineChartAverage;
    this.lineChartTotalAnswersNumber = lineChartTotalAnswersNumber;
    this.radarChartSentenceAnalysis = radarChartSentenceAnalysis;
    this.radarChartWordAnalysis = radarChartWordAnalysis;
    this.ratingScort = ratingScort;
    this.recyclerView = recyclerView;
    this.rlLineChart = rlLineChart;
    this.rlLineChartJuzi = rlLineChartJuzi;
    this.sentenListView = sentenListView;
    this.sentencelist = sentencelist;
    this.tvAverage = tvAverage;
    this.tvBook = tvBook;
    this.tvSenten = tvSenten;
    this.tvTaskNum = tvTaskNum;
    this.tvTaskTime = tvTaskTime;
    this.tvTime = tvTime;
    this.tvTimeMax = tvTimeMax;
    this.tvWordTime = tvWordTime;
    this.txtHistory = txtHistory;
    this.txtNotstart = txtNotstart;
    this.voicetext = voicetext;
    this.wordList = wordList;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root is used
   * only to build layout parameters.
   */
  @NonNull
  public static ActivityTaskreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskreportBinding>inflateInternal(inflater, R.layout.activity_taskreport, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskreportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskreportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new tree detached; the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<ActivityTaskreportBinding>inflateInternal(inflater, R.layout.activity_taskreport, null, false, component);
  }

  /**
   * Wraps an already inflated activity_taskreport root instead of inflating the layout again.
   */
  public static ActivityTaskreportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskreportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_taskreport layout.
    return (ActivityTaskreportBinding)bind(component, view, R.layout.activity_taskreport);
  }
}
