/*
 * Holds one member tile's position and size as fractions of the board, as Dart sends them.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

/**
 * Where Dart puts a member's video tile outside the camera strip ([2013, uid, left, top, width, height], fractions
 * of the board); all zero puts it back into the strip.
 */
public class HeaderLocInfo {
    public String uid;
    public double left;
    public double top;
    public double width;
    public double height;

    /**
     * Either size at or below zero counts as in the strip, even when left and top are set.
     */
    public boolean isInStrip() {
        return width <= 0 || height <= 0;
    }
}
