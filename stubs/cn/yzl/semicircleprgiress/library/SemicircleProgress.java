/* Stand-in for the semicircle progress view library (cn.yzl semicircleprgiress), which no registry serves:
   a view that draws a half ring, filled to its progress (0..100). */
package cn.yzl.semicircleprgiress.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SemicircleProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public SemicircleProgress(Context context) {
        this(context, null);
    }

    public SemicircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 8;
        RectF oval = new RectF(pad, pad, getWidth() - pad, getWidth() - pad);
        paint.setColor(Color.parseColor("#DDE3EE"));
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(Color.parseColor("#2F7CF6"));
        canvas.drawArc(oval, 180, 180 * Math.max(0, Math.min(100, progress)) / 100f, false, paint);
    }
}
