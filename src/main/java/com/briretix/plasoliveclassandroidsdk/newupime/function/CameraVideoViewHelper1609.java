/*
 * Moves member tiles between their current parent and the full-screen container and sizes them
 * there from Dart's fractional placement. Entering and exiting notify the callback only when the
 * tile really changes parent, so repeated calls fire no duplicate events. Placement uses the
 * container's current size, so the container must already be laid out when layout runs.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.function;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briretix.plasoliveclassandroidsdk.newupime.HeaderLocInfo;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView1609;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;

/**
 * Moves the strip's tiles onto the board and back: a tile that Dart places outside the strip goes into the
 * full-screen container at its place (fractions of the container), and the callback (the camera list) takes the
 * member out of the strip; back in the strip, the callback adds the member again.
 */
public class CameraVideoViewHelper1609 extends CameraVideoViewHelper {

    public interface Callback {
        void onExitFullScreen(CameraVideoView videoView, boolean needFresh);

        void onEnterFullScreen(CameraVideoView videoView);
    }

    private Callback callback;

    public CameraVideoViewHelper1609(Activity activity, ViewGroup fullScreenContainer) {
        super(activity, fullScreenContainer);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** The tile on the board that shows this uid (the member's or its remote camera's); null when none. */
    public CameraVideoView1609 getCameraVideoView(String uid) {
        // Scans the container's children only, so a tile still in the strip is never found.
        for (int i = 0; i < fullScreenContainer.getChildCount(); i++) {
            if (fullScreenContainer.getChildAt(i) instanceof CameraVideoView1609) {
                CameraVideoView1609 view = (CameraVideoView1609) fullScreenContainer.getChildAt(i);
                // Matches either id, so a lookup by the remote camera's id returns the owning
                // member's tile; the first match wins.
                if (view.mUser1609 != null && (view.mUser1609.getUid().equals(uid) || view.mUser1609.getCamUid().equals(uid))) {
                    return view;
                }
            }
        }
        return null;
    }

    public void enterFullScreen(CameraVideoView1609 view) {
        // A tile already in the container is only placed again, so repeated placements move it
        // without a second onEnterFullScreen.
        if (view.getParent() != fullScreenContainer) {
            // Detached from its old parent first, because addView throws for a view that still has
            // one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Starts at zero size; the layout call below gives the tile its real size.
            fullScreenContainer.addView(view, new FrameLayout.LayoutParams(0, 0));
            if (callback != null) {
                callback.onEnterFullScreen(view);
            }
        }
        layout(view, view.getLocation());
    }

    public void exitFullScreen(CameraVideoView1609 view, boolean needFresh) {
        // A tile outside the container is left alone and produces no callback.
        if (view.getParent() != fullScreenContainer) {
            return;
        }
        fullScreenContainer.removeView(view);
        if (callback != null) {
            callback.onExitFullScreen(view, needFresh);
        }
    }

    /** Places the tile at the fractions of the container that Dart gave. */
    public void layout(CameraVideoView1609 view, HeaderLocInfo info) {
        if (info == null) {
            return;
        }
        int w = fullScreenContainer.getWidth();
        int h = fullScreenContainer.getHeight();
        // Example: left 0.25, top 0.1, width 0.5, height 0.4 on a 1600 by 900 container give an
        // 800 by 360 tile at 400, 90; the casts truncate toward zero.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (info.width * w), (int) (info.height * h));
        lp.leftMargin = (int) (info.left * w);
        lp.topMargin = (int) (info.top * h);
        view.setLayoutParams(lp);
    }
}
