/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public List<T> getValues() { return values; }
    public int getEntryCount() { return values.size(); }
    public String getLabel() { return label; }
    public void setColor(int color) { colors = new ArrayList<>(); colors.add(color); }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    public List<Integer> getColors() { return colors; }
    /**
     * Ignored here, as are the two setters below; MPAndroidChart keeps these settings for drawing
     * the set.
     */
    public void setValueTextSize(float size) { }
    public void setDrawValues(boolean enabled) { }
    public void setHighlightEnabled(boolean enabled) { }
}
