/*
 * Centred horizontal row of round dots. initIndicator rebuilds one 8 dp dot per page, each with 4
 * dp side margins, then selects page 0. setSelectedPage repaints every dot, dark gray for the
 * chosen page and light gray otherwise.
 */
package com.xy.basics.pagehelputil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one a page; the selected page's dot is dark.
 */
public class PageIndicatorView extends LinearLayout {
    private int selected = -1;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    public void initIndicator(int count) {
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(lp);
            addView(dot);
        }
        selected = -1;
        setSelectedPage(0);
    }

    /**
     * Any int is stored; a page outside 0..count-1 leaves every dot light, and with no dots the
     * stored page is still 0.
     */
    public void setSelectedPage(int page) {
        selected = page;
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own new drawable on every call, so changing one dot's colour never
            // recolours another.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == page ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(d);
        }
    }

    public int getSelectedPage() {
        return selected;
    }
}
