/* Stand-in for the app's fork of the JiaoZi video player (cn.jzvd): the served jiaozivideoplayer lacks the fork's video_url field and OnVideoStartListener that this app calls. Only the members the app calls; plays the URL with the platform MediaPlayer into a TextureView and reports "video_start", "video_end" or "video_error". */
package cn.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public class Jzvd extends FrameLayout {
    public interface OnVideoStartListener {
        void onVideoStartListener(String state);
    }

    public static Jzvd CURRENT_JZVD;

    public String video_url = "";
    public OnVideoStartListener onVideoStartListener;
    public FrameLayout textureViewContainer;
    protected MediaPlayer mediaPlayer;

    public Jzvd(Context context) { this(context, null); }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onVideoStartListener(OnVideoStartListener listener) { onVideoStartListener = listener; }

    public void setUp(String url, String title) {
        // The title is dropped: nothing here shows it, whereas the library's JzvdStd puts it in
        // its title bar.
        this.video_url = url == null ? "" : url;
    }

    public void startVideo() {
        releaseAllVideos();
        CURRENT_JZVD = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> onCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> { release(); tell("video_error"); return true; });
        mediaPlayer.setOnPreparedListener(mp -> { mp.start(); tell("video_start"); });
        TextureView texture = new TextureView(getContext());
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override public void onSurfaceTextureAvailable(SurfaceTexture s, int w, int h) { if (mediaPlayer != null) mediaPlayer.setSurface(new Surface(s)); }
            @Override public void onSurfaceTextureSizeChanged(SurfaceTexture s, int w, int h) { }
            @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture s) { return true; }
            @Override public void onSurfaceTextureUpdated(SurfaceTexture s) { }
        });
        textureViewContainer.removeAllViews();
        textureViewContainer.addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        try {
            mediaPlayer.setDataSource(video_url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
            tell("video_error");
        }
    }

    /** Playback ended (or was ended by the app): stops and reports "video_end"; the player stays the current one. */
    public void onCompletion() {
        if (mediaPlayer == null) return;
        release();
        tell("video_end");
    }

    public long getDuration() {
        try {
            return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    protected void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void tell(String state) {
        if (onVideoStartListener != null) onVideoStartListener.onVideoStartListener(state);
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) CURRENT_JZVD.release();
        CURRENT_JZVD = null;
    }

    /** No full-screen mode here, so there is nothing for back to leave. */
    public static boolean backPress() { return false; }
}
