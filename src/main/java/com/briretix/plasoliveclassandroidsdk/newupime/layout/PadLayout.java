/*
 * Sizes the camera strip and the board inside the main container from the container's current
 * size. layoutMain must run after the container is measured and before dealWhiteLocation, or the
 * strip counts as absent and the board starts at the top. Subclasses change the strip's height
 * through cameraHeight.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.layout;

import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * Landscape pad: the camera strip across the top (a sixth of the height), the 16:9 board centred below it.
 */
public class PadLayout implements ILayoutHandler {
    protected final ConstraintLayout container;
    private Size cameraSize;

    public PadLayout(ConstraintLayout container) {
        this.container = container;
    }

    /** The strip's height for a main area of this size. */
    protected int cameraHeight(int width, int height) {
        // Integer division: a 900-pixel area gives a 150-pixel strip.
        return height / 6;
    }

    @Override
    public void layoutMain() {
        int width = container.getWidth();
        int height = container.getHeight();
        cameraSize = new Size(width, cameraHeight(width, height));
        View camera = container.findViewById(R.id.cl_camera);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cameraSize.getWidth(), cameraSize.getHeight());
        camera.setLayoutParams(lp);
    }

    @Override
    public void dealWhiteLocation(boolean full) {
        int width = container.getWidth();
        int top = full || cameraSize == null ? 0 : cameraSize.getHeight();
        int height = container.getHeight() - top;
        // Fits 16:9 into the space left: with 1600 by 750 the width is min(1600, 1333) = 1333, the
        // height rounds to 750, and the left margin is 133.
        int boardWidth = Math.min(width, (int) Math.round(height * 16d / 9d));
        int boardHeight = (int) Math.round(boardWidth * 9d / 16d);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(boardWidth, boardHeight);
        lp.leftMargin = (width - boardWidth) / 2;
        lp.topMargin = top;
        container.findViewById(R.id.fl_continer_b).setLayoutParams(lp);
    }

    @Override
    public Size getCameraSize() {
        return cameraSize;
    }
}
