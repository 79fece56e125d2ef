/* Stand-in for the chart library (MPAndroidChart), which no registry serves: only the members this app calls. It keeps the data it is given and draws it plainly. */
package com.github.mikephil.charting.data;

public class Entry {
    private float x, y;
    private Object data;

    public Entry(float x, float y) { this.x = x; this.y = y; }
    public Entry(float x, float y, Object data) { this(x, y); this.data = data; }
    public float getX() { return x; }
    public float getY() { return y; }
    public Object getData() { return data; }
    @Override public String toString() { return "Entry, x: " + x + " y: " + y; }
}
