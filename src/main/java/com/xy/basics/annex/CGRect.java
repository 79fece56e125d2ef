/*
 * The fields are public and mutable; has() tests a point against the frame with strict bounds.
 */
package com.xy.basics.annex;

import android.graphics.Point;
import android.view.View;

/**
 * A button's frame on a drawing board (left, top, width, height) and the view it stands for.
 */
public class CGRect {
    public float x;
    public float y;
    public float width;
    public float height;
    public View view;

    public CGRect(float x, float y, float width, float height, View view) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.view = view;
    }

    /**
     * Points on an edge count as outside: with x 10 and width 20, p.x must lie strictly between 10
     * and 30. A null point is never inside.
     */
    public boolean has(Point p) {
        return p != null && p.x > x && p.x < x + width && p.y > y && p.y < y + height;
    }
}
