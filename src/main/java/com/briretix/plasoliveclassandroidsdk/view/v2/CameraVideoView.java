/*
 * Builds a video tile from three layers whose stacking follows the order they are added: a
 * full-size container holding at most one video view, a full-size cover over it, and a name label
 * on top at the bottom-start corner. setVideoView moves a video view into the container and
 * getVideoView reads it back, while subclasses decide when the cover shows and what the label
 * says.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A video tile: the engine's video view, a cover shown while the camera is off, and the member's name. */
public class CameraVideoView extends FrameLayout {
    /**
     * Holds the video view as its only child, since setVideoView clears it before adding;
     * getVideoView relies on that.
     */
    protected final FrameLayout videoContainer;
    /**
     * Added after the container so that, while visible, it hides the video beneath it.
     */
    protected final View cameraOff;
    protected final TextView tvName;

    public CameraVideoView(Context context) {
        this(context, null);
    }

    public CameraVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#1F1F1F"));
        videoContainer = new FrameLayout(context);
        addView(videoContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cameraOff = new View(context);
        cameraOff.setBackgroundColor(Color.parseColor("#4A4A4A"));
        addView(cameraOff, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvName = new TextView(context);
        tvName.setTextColor(Color.WHITE);
        tvName.setBackgroundColor(Color.parseColor("#80000000"));
        addView(tvName, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    /** Shows this video view (taken from its former tile, if any); null keeps the current one. */
    public void setVideoView(View video) {
        // Returning when the view is already here avoids removing and re-adding the same view.
        if (video == null || video.getParent() == videoContainer) {
            return;
        }
        // A view may have only one parent, so addView below would throw unless the video first
        // leaves its former tile.
        if (video.getParent() instanceof ViewGroup) {
            ((ViewGroup) video.getParent()).removeView(video);
        }
        videoContainer.removeAllViews();
        videoContainer.addView(video, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getVideoView() {
        return videoContainer.getChildCount() > 0 ? videoContainer.getChildAt(0) : null;
    }

    public boolean isCameraOffShown() {
        return cameraOff.getVisibility() == View.VISIBLE;
    }

    public CharSequence getName() {
        return tvName.getText();
    }
}
