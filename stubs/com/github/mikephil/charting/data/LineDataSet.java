/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public LineDataSet(List<Entry> values, String label) { super(values, label); }
    /**
     * Ignored here, as are the setters below; MPAndroidChart stores each of them for drawing the
     * line.
     */
    public void setLineWidth(float width) { }
    public void setCircleColor(int color) { }
    public void setDrawCircleHole(boolean enabled) { }
    public void setDrawHighlightIndicators(boolean enabled) { }
}
