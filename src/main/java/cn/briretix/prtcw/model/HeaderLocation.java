/*
 * uid is fixed when the location is created; the coordinates are set afterwards.
 */
package cn.briretix.prtcw.model;

/**
 * Where a member's tile (by its first media uid) stands outside the head strip, in pixels. A location without a
 * size puts the tile back into the strip.
 */
public class HeaderLocation {
    public final int uid;
    public double left;
    public double top;
    public double width;
    public double height;

    public HeaderLocation(int uid) {
        this.uid = uid;
    }

    public boolean shouldMoveOut() {
        // Both sizes must be positive, so a 200x0 location keeps the tile in the strip.
        return width > 0 && height > 0;
    }
}
