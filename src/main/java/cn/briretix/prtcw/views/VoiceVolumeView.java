/*
 * Draws a speaking level as five rising bars, lit green from the left up to the level and redrawn
 * on each change.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A speaking level of 0..5 bars.
 */
public class VoiceVolumeView extends View {
    private static final int BARS = 5;
    private final Paint on = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint off = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;

    public VoiceVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        on.setColor(Color.rgb(0x3C, 0xC8, 0x5A));
        off.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
    }

    public void setRect(int level) {
        // Levels are clamped to 0..5, e.g. setRect(9) stores 5 and setRect(-2) stores 0.
        this.level = Math.max(0, Math.min(BARS, level));
        invalidate();
    }

    public int getLevel() {
        return level;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Five bars and four gaps make nine equal units; bar i spans units 2i to 2i+1 and is
        // (i+1)/5 of the height.
        float w = getWidth() / (float) (BARS * 2 - 1);
        for (int i = 0; i < BARS; i++) {
            float h = getHeight() * (i + 1) / (float) BARS;
            canvas.drawRect(i * 2 * w, getHeight() - h, i * 2 * w + w, getHeight(), i < level ? on : off);
        }
    }
}
