/*
 * Reuses PadLayout except for the strip's height, which comes from the width so that tiles a third
 * of the width wide keep 16:9.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Mobile teaching (portrait phone): the strip's tiles are a third of the width wide, 16:9. */
public class PhoneTeachingLayout extends PadLayout {
    public PhoneTeachingLayout(ConstraintLayout container) {
        super(container);
    }

    @Override
    protected int cameraHeight(int width, int height) {
        // For a width of 1080: 1080 / 3 = 360, times 9 / 16 = 202.5, rounded to 203. The height
        // argument is not used.
        return (int) Math.round(width / 3d * 9d / 16d);
    }
}
