/*
 * Overrides LineBoard's onTouch to ignore every event and report it as not consumed; drawing is
 * left to LineBoard.
 */
package com.xy.basics.annex;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A LineBoard that only shows lines (the pupil's and the wrong ones); touches draw nothing.
 */
public class LineBoardReadOnly extends LineBoard {

    public LineBoardReadOnly(Context c) {
        super(c);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
