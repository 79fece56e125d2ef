/*
 * Builds one Flutter platform view per video. It asks the current engine for the user's video view
 * and adds it at full size to a new FrameLayout. Disposing the platform view only empties that
 * layout.
 */
package cn.briretix.prtcw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.List;

/**
 * Platform view "prtcwview": a user's video from the engine, embedded in the Flutter UI. The creation arguments
 * are [uid, streamType] as in removeNativeView ("local" is the own video); the view is empty while no engine
 * exists.
 */
public class VideoViewFactory extends PlatformViewFactory {
    public VideoViewFactory(StandardMessageCodec codec) {
        super(codec);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        final FrameLayout container = new FrameLayout(context);
        // args must be a list with a String uid first; anything else throws a ClassCastException.
        List<?> params = (List<?>) args;
        String uid = (String) params.get(0);
        // A list without a second element means stream type 0.
        int type = params.size() > 1 ? ((Number) params.get(1)).intValue() : 0;
        RtcEngine engine = Engines.engine;
        View video = engine != null ? engine.getVideoView(uid, type) : null;
        if (video != null) {
            // An Android view can have only one parent, so a video view still held by another
            // container is detached first; otherwise addView would throw.
            if (video.getParent() != null) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            container.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return new PlatformView() {
            @Override
            public View getView() {
                return container;
            }

            @Override
            public void dispose() {
                // Only detaches the video from this container, so a later create can add the same
                // view to a new one.
                container.removeAllViews();
            }
        };
    }
}
