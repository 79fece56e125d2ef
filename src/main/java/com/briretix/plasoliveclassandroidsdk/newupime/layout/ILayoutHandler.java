package com.briretix.plasoliveclassandroidsdk.newupime.layout;

import android.util.Size;

/** Lays out the classroom's main area: the camera strip and the board below it. */
public interface ILayoutHandler {
    /** Sizes the camera strip from the main area's size (runs once the area is laid out). */
    void layoutMain();

    /** Places the board: under the strip, or over the whole area when full. */
    void dealWhiteLocation(boolean full);

    /** The camera strip's size; null before layoutMain. */
    Size getCameraSize();
}
