package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small map of the class on the pad while the class is cast: mode 0 shows the map, mode 1 hides it (the cast
 * button switches).
 */
public class UpimeMap extends MirrorView {
    private int mode = 0;

    public UpimeMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapView(View view) {
        setV(view);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void switchMode() {
        mode = mode == 0 ? 1 : 0;
    }
}
