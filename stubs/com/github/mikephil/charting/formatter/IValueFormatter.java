/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
    /**
     * Gets only the value, while MPAndroidChart's IValueFormatter also gets the entry, the data
     * set index and the view port handler.
     */
    String getFormattedValue(float value);
}
