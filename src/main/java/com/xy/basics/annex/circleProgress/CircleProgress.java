/*
 * Draws a grey full circle with a blue arc that starts at twelve o'clock and sweeps progress/max
 * of 360 degrees. setProgress clamps the value, redraws and signals completion. progressValue
 * drives setProgress from a ValueAnimator on a fixed 10000 scale. reset cancels that animator and
 * empties the ring without notifying.
 */
package com.xy.basics.annex.circleProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills as progress goes from 0 to max; at max it tells its listener.
 */
public class CircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private CircleProgressListener listener;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    public void setCircleProgressListener(CircleProgressListener l) {
        listener = l;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        // Values above max are cut to max. progressEnd fires on every call that lands at max, not
        // only the first.
        this.progress = Math.min(progress, max);
        invalidate();
        if (this.progress >= max && listener != null) {
            listener.progressEnd(this);
        }
    }

    public int getProgress() {
        return progress;
    }

    private android.animation.ValueAnimator animator;

    /** The homework screens' recording ring: fills to value (of 10000) over duration ms; progressEnd comes when full. */
    public void progressValue(float value, int duration) {
        reset();
        // The scale is fixed at 10000 after reset, so a value of 5000 fills half the ring and only
        // 10000 or more reaches progressEnd.
        max = 10000;
        // A zero or negative duration jumps straight to the value.
        if (duration <= 0) {
            setProgress((int) value);
            return;
        }
        animator = android.animation.ValueAnimator.ofInt(0, (int) value);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setProgress((Integer) a.getAnimatedValue()));
        animator.start();
    }

    /** Stops the ring and empties it. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side minus the 8-pixel stroke width, which keeps the
        // stroke inside the view; for example, a 200×100 view gives 50 − 8 = 42.
        float r = Math.min(getWidth(), getHeight()) / 2f - 8;
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(47, 124, 246));
        // The arc starts at −90° (the top) and sweeps clockwise; 2500 of 10000 gives 90°. A max of
        // 0 draws no arc instead of dividing by zero.
        canvas.drawArc(oval, -90, max == 0 ? 0 : 360f * progress / max, false, paint);
    }
}
