/*
 * Draws a member's network quality as three rising bars in a custom view, redrawing whenever the
 * quality or the theme changes.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A member's network as three bars: quality 1 (best) lights three green bars, 2 two, 3 one yellow, 4 and 5 one
 * red.
 */
public class NetworkStateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int quality = 1;
    private boolean dark = true;

    public NetworkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDark(boolean dark) {
        this.dark = dark;
        invalidate();
    }

    public void setQuality(int quality) {
        this.quality = quality;
        invalidate();
    }

    public int getQuality() {
        return quality;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Quality 0 or below counts as best, and anything above 2 lights one bar; e.g. quality 5
        // gives lit 1, drawn red by the next line.
        int lit = quality <= 1 ? 3 : quality == 2 ? 2 : 1;
        int color = quality <= 2 ? Color.rgb(0x3C, 0xC8, 0x5A) : quality == 3 ? Color.rgb(0xF0, 0xC0, 0x30) : Color.rgb(0xE0, 0x40, 0x40);
        int idle = dark ? Color.argb(0x66, 0xFF, 0xFF, 0xFF) : Color.argb(0x66, 0, 0, 0);
        // Three bars and two equal gaps make five units of width; bar i starts at 2i units, so on
        // a 100 px view bar 2 spans 80 to 100.
        float w = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(i < lit ? color : idle);
            float h = getHeight() * (i + 1) / 3f;
            canvas.drawRect(i * 2 * w, getHeight() - h, i * 2 * w + w, getHeight(), paint);
        }
    }
}
