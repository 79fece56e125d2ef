/*
 * Wraps one VideoView that fills the frame, with a MediaController for on-screen controls. The
 * full-screen flag changes no layout and only reports what was last set.
 */
package com.xy.basics.workjichu;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * A video player with play controls: start(url) plays a video, pause() pauses it, clear() stops
 * and lets go of it; full and normal screen only flag the mode.
 */
public class CommonVideoView extends FrameLayout {
    private final VideoView videoView;
    private boolean fullScreen;

    public CommonVideoView(Context context) {
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setMediaController(new MediaController(context));
    }

    public void start(String url) {
        // A null or empty URL is ignored, leaving any current video as it was.
        if (url == null || url.isEmpty()) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        // setVideoURI loads asynchronously, so playback starts only once the video is prepared.
        videoView.setOnPreparedListener(mp -> videoView.start());
    }

    public void pause() {
        // Pausing a video that is not playing does nothing.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void clear() {
        // Stops and releases the video; a later start must be given the URL again.
        videoView.stopPlayback();
    }

    public void setFullScreen() {
        fullScreen = true;
    }

    public void setNormalScreen() {
        fullScreen = false;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
