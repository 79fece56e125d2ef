/*
 * Switches between two fixed states rather than following a drag. open and close toggle the first
 * child's visibility and shift the last child by 60% of the width, then report 1 or 0 and the new
 * state to the listener.
 */
package com.xy.basics.annex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A side drawer: the first child is the menu, the last the main content. open() slides the main
 * content aside and shows the menu, close() brings it back; the listener hears both.
 */
public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }

    private DragListener listener;
    private boolean opened;

    public DragLayout(Context context) {
        super(context);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            // The menu starts hidden once inflated; with a single child nothing is hidden or
            // moved.
            getChildAt(0).setVisibility(View.GONE);
        }
    }

    public void setDragListener(DragListener l) {
        listener = l;
    }

    public boolean isOpen() {
        return opened;
    }

    public void open() {
        opened = true;
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(View.VISIBLE);
            // For example, a 1000-pixel-wide layout moves the content 600 pixels right. Before
            // layout the width is 0, so nothing moves.
            getChildAt(getChildCount() - 1).setTranslationX(getWidth() * 0.6f);
        }
        if (listener != null) {
            // onDrag only ever gets 1 or 0, and always before onOpen or onClose.
            listener.onDrag(1f);
            listener.onOpen();
        }
    }

    public void close() {
        opened = false;
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(View.GONE);
            getChildAt(getChildCount() - 1).setTranslationX(0);
        }
        if (listener != null) {
            listener.onDrag(0f);
            listener.onClose();
        }
    }
}
