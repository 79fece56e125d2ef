/*
 * Lets the tiles inside this FrameLayout be moved by finger, changing their translation rather
 * than their layout. A down on a visible tile is intercepted and that tile becomes the dragged
 * child, and each move shifts it by the finger's delta, clamped to this view's bounds. On up or
 * cancel, a CameraVideoView1609 released over the linked source view has its translation reset and
 * is sent back with backToStrip. A down that misses every tile is not intercepted and returns
 * false, so the touch passes through.
 */
package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView1609;

/**
 * The area over the board that holds the video tiles taken out of the camera strip. A tile can be dragged within
 * it; dropped onto the linked strip (linkSrcView) it goes back there. Touches that miss every tile reach the board.
 */
public class DragView extends FrameLayout {
    private View srcView;
    private View dragged;
    private float lastX;
    private float lastY;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The camera strip the tiles come from. */
    public void linkSrcView(View srcView) {
        this.srcView = srcView;
    }

    private View childAt(float x, float y) {
        // Walks from the last child down so the topmost tile under the finger wins. Hits include
        // the translation, so a moved tile is found where it appears.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() + child.getTranslationX() && x < child.getRight() + child.getTranslationX()
                    && y >= child.getTop() + child.getTranslationY() && y < child.getBottom() + child.getTranslationY()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down on a tile is intercepted; the rest of that gesture then comes to
        // onTouchEvent.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && childAt(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = childAt(ev.getX(), ev.getY());
                lastX = ev.getX();
                lastY = ev.getY();
                // Returning false on a miss lets the touch reach the views behind.
                return dragged != null;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    // Deltas are taken between consecutive events, and lastX and lastY move on
                    // each time.
                    float dx = ev.getX() - lastX;
                    float dy = ev.getY() - lastY;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    // the tile stays inside this area
                    dragged.setTranslationX(Math.max(-dragged.getLeft(), Math.min(getWidth() - dragged.getRight(), dragged.getTranslationX() + dx)));
                    dragged.setTranslationY(Math.max(-dragged.getTop(), Math.min(getHeight() - dragged.getBottom(), dragged.getTranslationY() + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a CameraVideoView1609 can go back; on cancel the finger's last position is
                // still checked.
                if (dragged instanceof CameraVideoView1609 && overSource(ev)) {
                    dragged.setTranslationX(0);
                    dragged.setTranslationY(0);
                    ((CameraVideoView1609) dragged).backToStrip();
                }
                dragged = null;
                return true;
            default:
                return true;
        }
    }

    private boolean overSource(MotionEvent ev) {
        if (srcView == null || !srcView.isShown()) {
            return false;
        }
        Rect src = new Rect();
        srcView.getGlobalVisibleRect(src);
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        // Works in screen coordinates: this view's on-screen corner plus the touch's local point,
        // tested against the source's visible rectangle.
        return src.contains(loc[0] + (int) ev.getX(), loc[1] + (int) ev.getY());
    }
}
