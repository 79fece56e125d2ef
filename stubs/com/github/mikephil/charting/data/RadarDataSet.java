/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> {
    public RadarDataSet(List<RadarEntry> values, String label) { super(values, label); }
    /**
     * Ignored here, as are the setters below; MPAndroidChart stores them for drawing.
     */
    public void setLineWidth(float width) { }
    public void setFillColor(int color) { }
    public void setDrawFilled(boolean enabled) { }
    public void setDrawHighlightIndicators(boolean enabled) { }
    public void setHighlightCircleFillColor(int color) { }
}
