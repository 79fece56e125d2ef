/*
 * A marker for an MPAndroidChart line chart. The chart calls refreshContent with the touched
 * entry, and the entry's x is turned into an index through the x axis's own formatter. That index
 * picks the IncomeBean whose trade date is shown with the value. getOffset places the label above
 * the point.
 */
package com.tt.education.pad.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.tt.education.pad.R;
import com.tt.education.pad.javabean.IncomeBean;

import java.util.List;

/** The label over a touched point of a line chart: its month (from listData) and its value. */
public class LineChartMarkView extends MarkerView {
    private final TextView tvDate;
    private final TextView tvValue;
    private final IAxisValueFormatter xAxisValueFormatter;
    private final List<IncomeBean> listData;

    public LineChartMarkView(Context context, IAxisValueFormatter xAxisValueFormatter, List<IncomeBean> listData) {
        super(context, R.layout.layout_markview);
        this.xAxisValueFormatter = xAxisValueFormatter;
        this.listData = listData;
        tvDate = findViewById(R.id.tv_date);
        tvValue = findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Other chart types get no new text, only the base refresh.
        if (getChartView() instanceof LineChart) {
            // The formatter must return a whole number that indexes listData. Other text throws
            // NumberFormatException, and an index past the end throws IndexOutOfBoundsException.
            int n = Integer.parseInt(xAxisValueFormatter.getFormattedValue(e.getX(), null));
            tvDate.setText("年月：" + listData.get(n).getTradeDate());
            // The value is truncated to an int, so 12.9 shows as 12.
            tvValue.setText("数量：" + (int) e.getY());
        }
        super.refreshContent(e, highlight);
    }

    /**
     * A 100 by 40 label gets the offset (-50, -40): centred over the point and sitting above it.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
