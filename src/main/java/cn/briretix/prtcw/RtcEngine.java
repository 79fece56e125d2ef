/*
 * Generic contract for a real-time audio/video engine, parameterized by the type that
 * getEventHandler returns. It covers the lifecycle (initEngine, join, leave, destroy,
 * releaseEngine), local and remote mute controls, preview and camera switching, per-stream view,
 * mirror and render settings, and role changes. Most methods return a boolean.
 */
package cn.briretix.prtcw;

import android.view.View;

public interface RtcEngine<T> {
    boolean initEngine(EngineConfig config);

    T getEventHandler();

    /**
     * Views are addressed by a streamName and type pair, the same pair that releaseVideoView
     * takes.
     */
    View getVideoView(String streamName, int type);

    boolean join(String streamName, String userId, String token);

    void leave();

    void updateLocalView();

    void destroy();

    void releaseVideoView(String streamName, int type);

    void releaseEngine();

    boolean muteLocalAudio(boolean mute);

    boolean muteLocalVideoStream(boolean mute);

    boolean muteAllRemoteAudioStream(boolean mute);

    boolean muteAllRemoteVideoStream(boolean mute);

    boolean muteLocalVideoStreamOnly(boolean muted);

    boolean muteRemoteAudioStream(String uid, boolean mute);

    boolean muteRemoteVideoStream(String uid, boolean mute, int streamType);

    boolean startLocalPreview();

    boolean stopLocalPreview();

    boolean switchCamera(boolean front);

    boolean isFrontCamera();

    boolean setMirror(String streamName, boolean isMirror, int streamType);

    boolean setRemoteVideoStreamType(String streamName, int streamType);

    boolean setRenderMode(String streamName, int renderMode, int streamType);

    boolean toggleMyAudio(boolean enable);

    boolean toggleMyVideo(boolean enable);

    boolean toggleMyRole(int role);

    void switchOrientation(boolean currentIsLand);

    boolean enableAudio(boolean current_mic_enable);

    boolean enableVideo(boolean current_cam_enable);

    boolean setRole(int role);
}
