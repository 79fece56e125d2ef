/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T> {
    private final List<T> dataSets;
    private IValueFormatter formatter;

    @SafeVarargs
    public ChartData(T... sets) { dataSets = new ArrayList<>(Arrays.asList(sets)); }
    public List<T> getDataSets() { return dataSets; }
    public void setValueFormatter(IValueFormatter f) { formatter = f; }
    public IValueFormatter getValueFormatter() { return formatter; }
    /**
     * Ignored here, as are the two setters below; MPAndroidChart applies each of them to all of
     * its data sets.
     */
    public void setDrawValues(boolean enabled) { }
    public void setValueTextSize(float size) { }
    public void setValueTextColor(int color) { }
}
