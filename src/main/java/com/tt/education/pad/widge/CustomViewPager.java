/*
 * Adds no behaviour to ViewPager: it defines just the two constructors that code and XML inflation
 * need.
 */
package com.tt.education.pad.widge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The picture pages of a read-aloud question (layout task_06). */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
