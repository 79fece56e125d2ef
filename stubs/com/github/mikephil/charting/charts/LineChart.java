/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    private final YAxis left = new YAxis(), right = new YAxis();

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public LineData getLineData() { return mData; }
    public YAxis getAxisLeft() { return left; }
    public YAxis getAxisRight() { return right; }
    /**
     * Border, drag, scale and pinch-zoom settings are ignored here, unlike the library.
     */
    public void setDrawBorders(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
}
