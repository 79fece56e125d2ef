/*
 * Connects the task-report layout to ActivityTaskreportBinding's 29 views: containers, a
 * NestedScrollView, two LineCharts, two RadarCharts, a CustomRatingBar, a RecyclerView, two
 * HorizontalListViews and many TextViews. The static table assigns each id a slot from 1 to 29.
 * mapBindings fills a 30-slot array in one walk of the tree, and the private constructor casts
 * every slot into the matching superclass parameter in order. After construction only the dirty
 * flag changes: invalidateAll sets it and asks for a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.tt.education.pad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tt.education.pad.R;

/**
 * Concrete binding for layout/activity_taskreport_0. The layout has no variables, so a bind pass only resets the dirty
 * flag.
 */
public class ActivityTaskreportBindingImpl extends ActivityTaskreportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.btnBook, 1);
      sViewsWithIds.put(R.id.btn_time, 2);
      sViewsWithIds.put(R.id.cd_img_fanhui, 3);
      sViewsWithIds.put(R.id.cd_txt_title, 4);
      sViewsWithIds.put(R.id.lin_ai, 5);
      sViewsWithIds.put(R.id.lin_nodata, 6);
      sViewsWithIds.put(R.id.lin_task, 7);
      sViewsWithIds.put(R.id.line_chart_average, 8);
      sViewsWithIds.put(R.id.line_chart_total_answers_number, 9);
      sViewsWithIds.put(R.id.radar_chart_sentence_analysis, 10);
      sViewsWithIds.put(R.id.radar_chart_word_analysis, 11);
      sViewsWithIds.put(R.id.ratingScort, 12);
      sViewsWithIds.put(R.id.recyclerView, 13);
      sViewsWithIds.put(R.id.rl_line_chart, 14);
      sViewsWithIds.put(R.id.rl_line_chart_juzi, 15);
      sViewsWithIds.put(R.id.senten_list_view, 16);
      sViewsWithIds.put(R.id.sentencelist, 17);
      sViewsWithIds.put(R.id.tv_average, 18);
      sViewsWithIds.put(R.id.tv_book, 19);
      sViewsWithIds.put(R.id.tv_senten, 20);
      sViewsWithIds.put(R.id.tv_task_num, 21);
      sViewsWithIds.put(R.id.tv_task_time, 22);
      sViewsWithIds.put(R.id.tvTime, 23);
      sViewsWithIds.put(R.id.tv_time_max, 24);
      sViewsWithIds.put(R.id.tv_word_time, 25);
      sViewsWithIds.put(R.id.txt_history, 26);
      sViewsWithIds.put(R.id.txt_notstart, 27);
      sViewsWithIds.put(R.id.voicetext, 28);
      // Slot 29 is the highest, which is why mapBindings below is given 30: the array covers
      // indexes 0 through 29, with 0 reserved for the root.
      sViewsWithIds.put(R.id.word_list, 29);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityTaskreportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private ActivityTaskreportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The arguments must follow the superclass parameter order, and each cast must match the
      // slot its id was given. For example, slot 8 (line_chart_average) becomes a LineChart, slot
      // 10 a RadarChart, and slot 12 (ratingScort) a CustomRatingBar; any mismatch throws
      // ClassCastException here.
      super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.github.mikephil.charting.charts.LineChart) bindings[8]
            , (com.github.mikephil.charting.charts.LineChart) bindings[9]
            , (com.github.mikephil.charting.charts.RadarChart) bindings[10]
            , (com.github.mikephil.charting.charts.RadarChart) bindings[11]
            , (com.tt.education.pad.widge.CustomRatingBar) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.tt.education.pad.widge.HorizontalListView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (com.tt.education.pad.widge.HorizontalListView) bindings[29]
            );
      // Slot 0 is the root LinearLayout, which is kept privately rather than exposed like the
      // id-bearing views.
      this.mboundView0 = (android.widget.LinearLayout) bindings[0];
      this.mboundView0.setTag(null);
      setRootTag(root);
      // Raises bit 0 and schedules the first rebind only after every field above is assigned.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          // True from construction until the first executeBindings, and again after each
          // invalidateAll.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // There are no variables in this layout, so any id is accepted and nothing is kept.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No local fields are observed (count 0 in the constructor), so field changes never request
      // a rebind.
      return false;
  }

  @Override
  protected void executeBindings() {
      // A rebind has no views to update; it only resets the flag so hasPendingBindings turns
      // false.
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
