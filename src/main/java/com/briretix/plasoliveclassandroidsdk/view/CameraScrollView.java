/*
 * A HorizontalScrollView that forwards each scroll change to one optional listener and reports
 * whether it can scroll further right.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The camera strip's scroller: tells a listener of each scroll, and whether more cameras lie to the right. */
public class CameraScrollView extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public CameraScrollView(Context context) {
        super(context);
    }

    public CameraScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public boolean canScrollRight() {
        // Direction 1 means toward larger x; returns false at the right end or when the content
        // fits.
        return canScrollHorizontally(1);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call keeps normal scroll handling. The listener then gets the new and old
        // offsets, for example x 120 and oldx 80 after a 40 px scroll to the right.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
