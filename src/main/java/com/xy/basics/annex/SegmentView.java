/*
 * Builds one TextView per entry of SEGMENTS in a horizontal row. refresh() paints the part at
 * selectedSegmentIndex orange with white text and the rest grey with dark text.
 */
package com.xy.basics.annex;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-part selector (week | month) for a report's time span; selectedSegmentIndex is the part chosen,
 * and the listener hears of each tap after it changed.
 */
public class SegmentView extends LinearLayout {
    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int index);
    }

    /**
     * A label's index in this array is the value stored in selectedSegmentIndex and passed to the
     * listener.
     */
    private static final String[] SEGMENTS = {"\u5468", "\u6708"};
    /**
     * Public and starts at 0; writing it directly does not repaint, since only a tap or the
     * constructor calls refresh().
     */
    public int selectedSegmentIndex = 0;
    private onSegmentViewClickListener listener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < SEGMENTS.length; i++) {
            final int index = i;
            TextView t = new TextView(context);
            t.setText(SEGMENTS[i]);
            t.setGravity(Gravity.CENTER);
            // setPadding takes pixels, so this padding does not scale with screen density.
            t.setPadding(24, 8, 24, 8);
            t.setOnClickListener(v -> {
                // The index is stored and the row repainted before the listener runs, so the
                // listener reads the new value; tapping the part already selected still notifies
                // it.
                selectedSegmentIndex = index;
                refresh();
                if (listener != null) {
                    listener.onSegmentViewClick(v, index);
                }
            });
            addView(t);
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            // Assumes every child is one of the TextViews added in the constructor.
            TextView t = (TextView) getChildAt(i);
            boolean on = i == selectedSegmentIndex;
            t.setBackgroundColor(on ? Color.rgb(255, 152, 0) : Color.rgb(238, 238, 238));
            t.setTextColor(on ? Color.WHITE : Color.DKGRAY);
        }
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }
}
