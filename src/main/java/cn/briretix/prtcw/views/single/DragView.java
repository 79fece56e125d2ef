/*
 * Moves itself by setX and setY from raw screen deltas and resizes through its layout params, both
 * clamped to the parent. onInterceptTouchEvent decides when a gesture stops being a tap for the
 * children; onTouchEvent then applies each move.
 */
package cn.briretix.prtcw.views.single;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A view that one finger drags inside its parent and two fingers resize, keeping resizeRatio (height to width).
 * Taps go on to the children.
 */
public class DragView extends FrameLayout {
    /**
     * Height to width; zero (the default), negative, infinite or NaN turns resizing off, so a
     * subclass must set it.
     */
    protected float resizeRatio;
    private int touchSlop;
    private float downX, downY, lastX, lastY, lastSpan;
    private boolean dragging;

    public DragView(Context context) {
        super(context);
        init();
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so a subclass override must call super or the slop stays 0.
     */
    protected void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would skew local ones.
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(ev);
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop from the down point, e.g. 20 px with a slop of 16, the gesture is
                // taken from the children; 10 px stays a tap.
                if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() > 1) {
                    float s = span(ev);
                    resizeBy(s - lastSpan);
                    lastSpan = s;
                } else {
                    moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                }
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    private void moveBy(float dx, float dy) {
        View parent = (View) getParent();
        float x = getX() + dx, y = getY() + dy;
        if (parent != null) {
            // Clamps to the parent: parent 1000 wide, view 200, x 900 becomes 800; a view wider
            // than its parent is held at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void resizeBy(float delta) {
        if (resizeRatio <= 0 || Float.isInfinite(resizeRatio) || Float.isNaN(resizeRatio)) return;
        LayoutParams lp = (LayoutParams) getLayoutParams();
        // Width follows the span change, not below the minimum width nor above the parent's; width
        // 320 with ratio 0.5625 gives height 180.
        int width = Math.max(getWidth() + (int) delta, getMinimumWidth());
        View parent = (View) getParent();
        if (parent != null) width = Math.min(width, parent.getWidth());
        lp.width = width;
        lp.height = (int) (width * resizeRatio);
        setLayoutParams(lp);
    }

    private static float span(MotionEvent ev) {
        float dx = ev.getX(0) - ev.getX(1), dy = ev.getY(0) - ev.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
