/*
 * Holds typed references to the views of the activity_main layout, each a public final field set
 * once by the protected constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_main, and both bind overloads end in
 * ViewDataBinding.bind. The data binding library then builds the concrete subclass, which decides
 * which inflated view goes into which field. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.tt.education.pad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.ObservableScrollView;

/**
 * Kept abstract; ActivityMainBindingImpl in this package supplies the dirty-flag tracking, the
 * include handling and executeBindings, while callers use only these fields and the static
 * factories.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnCourse;

  @NonNull
  public final LinearLayout btnCoursebag;

  @NonNull
  public final LinearLayout btnCuotiben;

  @NonNull
  public final LinearLayout btnCutStudent;

  @NonNull
  public final ImageView btnHistorytask;

  @NonNull
  public final TextView btnKanyikan;

  @NonNull
  public final ImageView btnLianyilian;

  @NonNull
  public final ImageView btnLishi;

  @NonNull
  public final ImageView btnLishi1;

  @NonNull
  public final ImageView btnNewAi;

  @NonNull
  public final ImageView btnNewBook;

  @NonNull
  public final ImageView btnNewHistory;

  @NonNull
  public final ImageView btnNewTaskList;

  @NonNull
  public final LinearLayout btnNumai;

  @NonNull
  public final ImageView btnQingjing;

  @NonNull
  public final ImageView btnQingjingHor;

  @NonNull
  public final LinearLayout btnStudy;

  @NonNull
  public final ImageView btnTaskReport;

  @NonNull
  public final LinearLayout btnTestAnswer;

  @NonNull
  public final LinearLayout btnTimetable;

  @NonNull
  public final LinearLayout btnTinycourse;

  @NonNull
  public final ImageView btnTypeImage;

  @NonNull
  public final ImageView btnWanyiwan;

  @NonNull
  public final LinearLayout btnWrong;

  @NonNull
  public final ImageView btnZhonghe;

  @NonNull
  public final ImageView btnZhongheHor;

  @NonNull
  public final LinearLayout btnZxing;

  /**
   * A ConstraintLayout Flow helper, which positions the views it references rather than drawing
   * content itself.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView imgCut;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView item6;

  @NonNull
  public final LinearLayout linCompleteTask;

  @NonNull
  public final LinearLayout linHistoryBody;

  @NonNull
  public final LinearLayout linHor;

  @NonNull
  public final LinearLayout linMenu;

  @NonNull
  public final LinearLayout linNewBody;

  @NonNull
  public final LinearLayout linType011;

  @NonNull
  public final LinearLayout linType100;

  /**
   * Typed as the app's own ObservableScrollView, so the subclass cast from its binding slot
   * succeeds only if the layout declares that class for this id.
   */
  @NonNull
  public final ObservableScrollView menuHorscrollview;

  @NonNull
  public final SeekBar menuProger;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerviewJichu;

  @NonNull
  public final RecyclerView recyclerviewTask;

  @NonNull
  public final SwipeRefreshLayout swipeLy;

  @NonNull
  public final HorizontalScrollView taskScrollview;

  @NonNull
  public final TextView txtOkTask;

  @NonNull
  public final TextView txtStuname;

  /**
   * Typed as ImageView despite the txt prefix, matching the cast the subclass applies to binding
   * slot 3.
   */
  @NonNull
  public final ImageView txtTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches;
   * ActivityMainBindingImpl passes 0. The view parameters are stored in the order given, so a
   * subclass must pass them in exactly this sequence or views land in the wrong fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCourse, LinearLayout btnCoursebag, LinearLayout btnCuotiben,
      LinearLayout btnCutStudent, ImageView btnHistorytask, TextView btnKanyikan,
      ImageView btnLianyilian, ImageView btnLishi, ImageView btnLishi1, ImageView btnNewAi,
      ImageView btnNewBook, ImageView btnNewHistory, ImageView btnNewTaskList,
      LinearLayout btnNumai, ImageView btnQingjing, ImageView btnQingjingHor,
      LinearLayout btnStudy, ImageView btnTaskReport, LinearLayout btnTestAnswer,
      LinearLayout btnTimetable, LinearLayout btnTinycourse, ImageView btnTypeImage,
      ImageView btnWanyiwan, LinearLayout btnWrong, ImageView btnZhonghe, ImageView btnZhongheHor,
      LinearLayout btnZxing, Flow flow, ImageView imgCut, ImageView imgHead, ImageView item6,
      LinearLayout linCompleteTask, LinearLayout linHistoryBody, LinearLayout linHor,
      LinearLayout linMenu, LinearLayout linNewBody, LinearLayout linType011,
      LinearLayout linType100, ObservableScrollView menuHorscrollview, SeekBar menuProger,
      RecyclerView recyclerview, RecyclerView recyclerviewJichu, RecyclerView recyclerviewTask,
      SwipeRefreshLayout swipeLy, HorizontalScrollView taskScrollview, TextView txtOkTask,
      TextView txtStuname, ImageView txtTitle) {
    // Java requires super to run first, so the base class already holds the root view and
    // component before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCourse = btnCourse;
    this.btnCoursebag = btnCoursebag;
    this.btnCuotiben = btnCuotiben;
    this.btnCutStudent = btnCutStudent;
    this.btnHistorytask = btnHistorytask;
    this.btnKanyikan = btnKanyikan;
    this.btnLianyilian = btnLianyilian;
    this.btnLishi = btnLishi;
    this.btnLishi1 = btnLishi1;
    this.btnNewAi = btnNewAi;
    this.btnNewBook = btnNewBook;
    this.btnNewHistory = btnNewHistory;
    this.btnNewTaskList = btnNewTaskList;
    this.btnNumai = btnNumai;
    this.btnQingjing = btnQingjing;
    this.btnQingjingHor = btnQingjingHor;
    this.btnStudy = btnStudy;
    this.btnTaskReport = btnTaskReport;
    this.btnTestAnswer = btnTestAnswer;
    this.btnTimetable = btnTimetable;
    this.btnTinycourse = btnTinycourse;
    this.btnTypeImage = btnTypeImage;
    this.btnWanyiwan = btnWanyiwan;
    this.btnWrong = btnWrong;
    this.btnZhonghe = btnZhonghe;
    this.btnZhongheHor = btnZhongheHor;
    this.btnZxing = btnZxing;
    this.flow = flow;
    this.imgCut = imgCut;
    this.imgHead = imgHead;
    this.item6 = item6;
    this.linCompleteTask = linCompleteTask;
    this.linHistoryBody = linHistoryBody;
    this.linHor = linHor;
    this.linMenu = linMenu;
    this.linNewBody = linNewBody;
    this.linType011 = linType011;
    this.linType100 = linType100;
    this.menuHorscrollview = menuHorscrollview;
    this.menuProger = menuProger;
    this.recyclerview = recyclerview;
    this.recyclerviewJichu = recyclerviewJichu;
    this.recyclerviewTask = recyclerviewTask;
    this.swipeLy = swipeLy;
    this.taskScrollview = taskScrollview;
    this.txtOkTask = txtOkTask;
    this.txtStuname = txtStuname;
    this.txtTitle = txtTitle;
  }

  /**
   * Delegates to the four-argument overload with the default component; when attachToRoot is true,
   * the inflated tree is added to root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main and returns the binding made for it, typed
    // by the generic argument.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, going through the two-argument overload with the default component.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the new view is not attached to anything, and layout parameters that depend
    // on a parent are not applied to its root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the view must be the root of an activity_main layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this view and R.layout.activity_main; the cast
    // narrows the result to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
