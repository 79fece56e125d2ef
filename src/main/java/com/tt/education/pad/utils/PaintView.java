/*
 * All strokes live in one Path. Touch events extend the path, and onDraw strokes the whole path
 * again on every redraw, so lineWidth applies to everything drawn so far, not only to new strokes.
 */
package com.tt.education.pad.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad to write on with a finger: each stroke is drawn in black, lineWidth pixels wide, on a clear background,
 * so the drawing cache holds only the strokes. clear() wipes them.
 */
public class PaintView extends View {
    /**
     * Read in every onDraw, so changing it restrokes all earlier lines at the new width on the
     * next redraw.
     */
    public int lineWidth = 20;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(lineWidth);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new sub-path, so no line joins this stroke to the end of the previous
                // one.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Both a move and the lift add a straight segment to the touch point.
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                // Other actions, such as cancel, are not consumed and cause no redraw.
                return false;
        }
        // Drops the cached bitmap so that a later cache read reflects the new path; invalidate
        // then triggers onDraw.
        destroyDrawingCache();
        invalidate();
        // Returning true for the down event is what makes the following moves reach this view.
        return true;
    }

    public void clear() {
        // Removes every stroke at once; single strokes cannot be taken back.
        path.reset();
        destroyDrawingCache();
        invalidate();
    }
}
