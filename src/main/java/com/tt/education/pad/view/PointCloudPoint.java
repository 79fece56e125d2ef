/*
 * An immutable point; id is the stroke index that keeps resampling within one stroke.
 */
package com.tt.education.pad.view;

/** One sampled point of a gesture, with the stroke it belongs to. */
public class PointCloudPoint {
    public final double x;
    public final double y;
    public final int id;

    public PointCloudPoint(double x, double y, int id) {
        this.x = x;
        this.y = y;
        this.id = id;
    }
}
