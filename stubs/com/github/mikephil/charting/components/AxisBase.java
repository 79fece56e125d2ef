/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter formatter = (value, axis) -> String.valueOf(Math.round(value));

    public void setValueFormatter(IAxisValueFormatter f) { formatter = f; }
    public IAxisValueFormatter getValueFormatter() { return formatter; }
    /**
     * These axis settings are ignored here, while the library applies them when drawing.
     */
    public void setDrawLabels(boolean enabled) { }
    public void setDrawGridLines(boolean enabled) { }
    public void setAxisMinimum(float min) { }
    public void setAxisMaximum(float max) { }
    public void setGranularity(float granularity) { }
    public void setGranularityEnabled(boolean enabled) { }
    public void setLabelCount(int count) { }
}
