/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis();

    public RadarChart(Context context) { super(context); }
    public RadarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public RadarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public YAxis getYAxis() { return yAxis; }
    /**
     * Web color and line width are ignored here, unlike the library.
     */
    public void setWebColor(int color) { }
    public void setWebLineWidth(float width) { }
}
