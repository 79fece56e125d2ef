/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    public PieDataSet(List<PieEntry> values, String label) { super(values, label); }
    /**
     * Ignored here, as are all the setters below; MPAndroidChart stores them for drawing the
     * slices.
     */
    public void setSliceSpace(float space) { }
    public void setSelectionShift(float shift) { }
    public void setValueLinePart1OffsetPercentage(float percent) { }
    public void setValueLinePart1Length(float length) { }
    public void setValueLinePart2Length(float length) { }
    public void setXValuePosition(ValuePosition position) { }
    public void setYValuePosition(ValuePosition position) { }
    public void setValueLineColor(int color) { }
}
