/*
 * Shows a chart entry's y value in the tv_content view of the given layout, centred above the
 * touched point. refreshContent sets the text before the base class lays the marker out, and
 * getOffset then shifts it left by half its width and up by its full height.
 */
package com.tt.education.pad.widge;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.tt.education.pad.R;

/** The label over a touched point of a chart: its value, on the given background. */
public class CustomMarkerView extends MarkerView {

    private final TextView content;

    public CustomMarkerView(Context context, int layoutResource, int backgroundResource) {
        super(context, layoutResource);
        // Null when the layout has no tv_content; the marker then shows no text.
        content = findViewById(R.id.tv_content);
        if (content != null) {
            content.setBackgroundResource(backgroundResource);
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (content != null) {
            content.setText(String.valueOf(e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
