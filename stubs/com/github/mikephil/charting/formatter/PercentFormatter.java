/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

/** Shows a value with a percent sign (the pie chart gives values as shares of their sum). */
public class PercentFormatter implements IValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    /**
     * Never read here; MPAndroidChart checks it so that only percent pie values get the sign.
     */
    private final PieChart chart;

    public PercentFormatter(PieChart chart) { this.chart = chart; }

    @Override
    public String getFormattedValue(float value) { return format.format(value) + " %"; }
}
