// Stand-in for the TRTC SDK (an RTC cloud; host, not rebuilt): the view that shows a user's video.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private TextureView videoView;
    private int renderMode;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public void addVideoView(TextureView view) {
        if (videoView != null) removeView(videoView);
        videoView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextureView getVideoView() {
        return videoView;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /** Mirrors what the view shows (the older SDK's own call). */
    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1 : 1);
    }

    public int getRenderMode() {
        return renderMode;
    }
}
