/*
 * Reuses PadLayout unchanged except for the camera strip's height, which here is a fifth of the
 * height passed in.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Landscape phone: as on a pad, with a taller strip (a fifth of the height) on the small screen. */
public class PhoneLayout extends PadLayout {
    public PhoneLayout(ConstraintLayout container) {
        super(container);
    }

    @Override
    protected int cameraHeight(int width, int height) {
        // Integer division: a height of 1080 gives 216, and 1084 also gives 216.
        return height / 5;
    }
}
