/*
 * Keeps the activity and the container over the board that tiles move into when they leave the
 * strip; both fields are protected so subclasses can reach them.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Activity;
import android.view.ViewGroup;

/** Holds the area over the board where video tiles go when they leave the camera strip. */
public class CameraVideoViewHelper {
    protected final Activity activity;
    protected final ViewGroup fullScreenContainer;

    public CameraVideoViewHelper(Activity activity, ViewGroup fullScreenContainer) {
        this.activity = activity;
        this.fullScreenContainer = fullScreenContainer;
    }

    public ViewGroup getFullScreenContainer() {
        return fullScreenContainer;
    }
}
