package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** Shows another view, scaled to fit and redrawn while it is shown (the class on a cast display). */
public class MirrorView extends View {
    private static final long REFRESH_MS = 200;
    private View v;

    public MirrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setV(View v) {
        this.v = v;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (v == null || v.getWidth() == 0 || v.getHeight() == 0) return;
        float scale = Math.min(getWidth() / (float) v.getWidth(), getHeight() / (float) v.getHeight());
        canvas.save();
        canvas.scale(scale, scale);
        v.draw(canvas);
        canvas.restore();
        postInvalidateDelayed(REFRESH_MS);
    }
}
