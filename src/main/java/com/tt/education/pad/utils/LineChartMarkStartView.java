/*
 * Shows a star rating and a date in a chart marker for the highlighted point of a line chart.
 * refreshContent reads the entry at the highlighted x from the first data set, scales its y by
 * 1/0.05 to an integer score, and maps that score onto a RatingBar progress of 0 to 10 using the
 * thresholds held in TaskReportActivity.taskReportStarBean. The date comes from listData at the
 * index that the x-axis formatter gives for the same x. getOffset places the marker centered above
 * the point.
 */
package com.tt.education.pad.utils;

import android.content.Context;
import android.util.Log;
import android.widget.RatingBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.home.TaskReportActivity;
import com.tt.education.pad.javabean.IncomeBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义详情显示的View
 */
public class LineChartMarkStartView extends MarkerView {
    private TextView tvDate;//日期
    private RatingBar ratingScort;//提升分数
    private IAxisValueFormatter xAxisValueFormatter;
    DecimalFormat df = new DecimalFormat(".00");
    List<IncomeBean> listData = new ArrayList<>();

    public LineChartMarkStartView(Context context, IAxisValueFormatter xAxisValueFormatter, List<IncomeBean> listData) {
        super(context, R.layout.layout_markview_start);
        this.xAxisValueFormatter = xAxisValueFormatter;
        this.listData = listData;
        tvDate = (TextView) findViewById(R.id.tv_date);
        ratingScort = (RatingBar) findViewById(R.id.ratingScort);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 实现点击组件后 设置内容
        if (getChartView() instanceof LineChart) {
            LineChart chart = (LineChart) getChartView();
            List<ILineDataSet> iLineDataSets = chart.getLineData().getDataSets();
            for (int i = 0; i < iLineDataSets.size(); i++) {
                LineDataSet iLineDataSet = (LineDataSet) iLineDataSets.get(i);
                // Uses the highlighted x, truncated, as a list index, so entries must sit at x =
                // 0, 1, 2 and so on; every set is indexed this way, though only the first is read.
                Entry entry = iLineDataSet.getValues().get((int) e.getX());
                float y = entry.getY();
                if (i == 0) {//打星得分
                    ratingScort.setMax(10);
                    // Going through the decimal string avoids binary float error: y = 0.35f
                    // becomes "0.35", which divides by 0.05 to exactly 7, and intValue truncates
                    // any remainder, so 0.37 also gives 7.
                    int f_score = new BigDecimal(Float.toString(y)).divide(new BigDecimal("0.05")).intValue();
                    Log.i("打星得分", f_score + "");
                    Log.i("打星得分 评分标准", TaskReportActivity.taskReportStarBean.toString());
                    // Thresholds are tested from highest to lowest and the first one met wins, so
                    // they must rise from getHalf to getFive; with getFive at 90, a score of 90
                    // fills all 10 steps.
                    if (f_score >= TaskReportActivity.taskReportStarBean.getFive()) {
                        ratingScort.setProgress(10);
                    } else if (f_score >= TaskReportActivity.taskReportStarBean.getHalfFour()) {
                        ratingScort.setProgress(9);
                    } else if (f_score >= TaskReportActivity.taskReportStarBean.getFour()) {
                        ratingScort.setProgress(8);
                    } else if (f_score >= TaskReportActivity.taskReportStarBean.getHalfThree()) {
                        ratingScort.setProgress(7);
                    } else if (f_score >= TaskReportActivity.taskReportStarBean.getThree()) {
                        ratingScort.setProgress(6);
                    } else if (f_score >= TaskReportActivity.taskReportStarBean.getHalfTwo()) {
                        ratingScort.setProgress(5);
                    } else if (f_score >= TaskReportActivity.taskReportStarBean.getTwo()) {
                        ratingScort.setProgress(4);
                    } else if (f_score >= TaskReportActivity.taskReportStarBean.getHalfOne()) {
                        ratingScort.setProgress(3);
                    } else if (f_score >= TaskReportActivity.taskReportStarBean.getOne()) {
                        ratingScort.setProgress(2);
                    } else if (f_score >= TaskReportActivity.taskReportStarBean.getHalf()) {
                        ratingScort.setProgress(1);
                    } else if (f_score < TaskReportActivity.taskReportStarBean.getHalf()) {
                        ratingScort.setProgress(0);
                    }

                }
            }
            // The formatter is called with a null axis and its text is parsed as an int, so it
            // must return a plain integer string that is a valid index into listData.
            int n = Integer.parseInt(xAxisValueFormatter.getFormattedValue(e.getX(), null));
            tvDate.setText("年月：" + listData.get(n).getTradeDate());
        }
        // Called after the texts change so that the base marker measures and lays itself out with
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker centered above
        // the touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
