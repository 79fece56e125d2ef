package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The class timer that the page starts (command c[14, .., seconds]): counts down to 0 each second, as mm:ss. */
public class UpimeTimer extends TextView {
    private int time = Integer.MAX_VALUE;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (time == Integer.MAX_VALUE || time <= 0) return;
            time--;
            show();
            postDelayed(this, 1000);
        }
    };

    public UpimeTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMode(0);
    }

    /** Seconds left; Integer.MAX_VALUE stops the timer. */
    public void setTime(int time) {
        removeCallbacks(tick);
        this.time = time;
        if (time == Integer.MAX_VALUE) return;
        show();
        postDelayed(tick, 1000);
    }

    private void show() {
        setText(String.format("%02d:%02d", time / 60, time % 60));
    }

    public void setMode(int mode) {
        setTextColor(mode == 1 ? Color.WHITE : Color.rgb(33, 33, 33));
        setBackgroundColor(mode == 1 ? Color.rgb(46, 48, 56) : Color.rgb(245, 248, 250));
    }
}
