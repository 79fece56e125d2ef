package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A tool of the legacy classroom's drawing bar (choose, pen, rubber, text, picture, settings): its word, a checked
 * state, the colour it draws with as a small line under the word, and a light (0) or dark (1) look.
 */
public class toolButton extends TextView {
    private boolean checked;
    private int mode;
    private final Paint linePaint = new Paint();
    private boolean hasLine;

    public toolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMode(0);
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    /** The colour as the page takes it, e.g. "#E53935" with its quotes. */
    public void setSmallLineColor(String color) {
        linePaint.setColor(Color.parseColor(color.replace("\"", "").replace("'", "")));
        hasLine = true;
        invalidate();
    }

    public void setEnable1(boolean enable) {
        setEnabled(enable);
        setAlpha(enable ? 1f : 0.4f);
    }

    public void setMode(int mode) {
        this.mode = mode;
        refresh();
    }

    private void refresh() {
        boolean dark = mode == 1;
        setTextColor(dark ? Color.WHITE : Color.rgb(33, 33, 33));
        setBackgroundColor(checked ? (dark ? Color.rgb(90, 120, 200) : Color.rgb(187, 222, 251)) : Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasLine) {
            float h = getHeight() / 12f;
            canvas.drawRect(getWidth() / 4f, getHeight() - 2 * h, getWidth() * 3 / 4f, getHeight() - h, linePaint);
        }
    }
}
