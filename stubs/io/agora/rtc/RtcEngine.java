// Stand-in for the Agora RTC SDK (an RTC cloud; host, not rebuilt). One in-process "cloud": it records what the app
// asks for (channel, uid, role, mutes, subscriptions, views, encoder settings), writes each call to the SDK log file
// named in the config, and fires on the main thread the callbacks that the app waits for, as the cloud would: join
// and leave, connection state, role change, local device state, and while in a channel every 2 s the call stats and
// network quality and, once enabled, the volume indication. Nothing goes over a network: the link is perfect unless
// the host sets its delay and loss (setLinkConditions), and other users are those the host lets join and speak.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static RtcEngine sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler events;
    private String logFile;

    // what the app asked for; read by the host
    public String appId;
    public String channel;
    public int uid;
    public int channelProfile;
    public int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    public boolean audioEnabled, videoEnabled, dualStream;
    public boolean localAudioEnabled = true, localVideoEnabled = true;
    public boolean localAudioMuted, localVideoMuted;
    public boolean allRemoteAudioMuted, allRemoteVideoMuted, defaultRemoteAudioMuted;
    public boolean frontCamera = true;
    public ChannelMediaOptions joinOptions;
    public VideoEncoderConfiguration encoderConfiguration;
    public final List<String> parameters = new ArrayList<>();
    public final Map<Integer, Boolean> remoteAudioMuted = new HashMap<>();
    public final Map<Integer, Boolean> remoteVideoMuted = new HashMap<>();
    public final Map<Integer, Integer> remoteStreamType = new HashMap<>();
    public final Map<Integer, VideoCanvas> remoteCanvas = new HashMap<>();
    public VideoCanvas localCanvas;
    public AgoraTextureView localRenderer;
    public final Map<Integer, AgoraTextureView> remoteRenderers = new HashMap<>();
    public boolean defaultRemoteVideoMuted, webSdkInteroperability;
    public int localRenderMode, localMirrorMode;
    public final Map<Integer, int[]> remoteRenderMode = new HashMap<>();

    // the cloud's side
    private final Map<Integer, Integer> remoteVolumes = new HashMap<>();
    private int volumeInterval;
    private int linkDelay, linkLoss;
    private final Runnable statsTick = new Runnable() {
        @Override
        public void run() {
            if (channel == null) return;
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            // Only delay and loss are filled; CPU usage stays 0, unlike the SDK's measured values.
            stats.lastmileDelay = linkDelay;
            stats.txPacketLossRate = linkLoss;
            stats.rxPacketLossRate = linkLoss;
            events.onRtcStats(stats);
            int quality = linkQuality();
            // Reported only for uid 0, the local user; the SDK also reports each remote user's
            // link.
            events.onNetworkQuality(0, quality, quality);
            handler.postDelayed(this, 2000);
        }
    };
    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            if (channel == null || volumeInterval <= 0) return;
            // Only remote speakers are listed; the SDK also reports the local user as uid 0 in a
            // separate indication.
            List<IRtcEngineEventHandler.AudioVolumeInfo> infos = new ArrayList<>();
            int total = 0;
            for (Map.Entry<Integer, Integer> e : remoteVolumes.entrySet()) {
                Boolean muted = remoteAudioMuted.get(e.getKey());
                if (muted == null ? (allRemoteAudioMuted || defaultRemoteAudioMuted) : muted) continue;
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = e.getKey();
                info.volume = e.getValue();
                total = Math.max(total, info.volume);
                infos.add(info);
            }
            events.onAudioVolumeIndication(infos.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), total);
            handler.postDelayed(this, volumeInterval);
        }
    };

    private RtcEngine(RtcEngineConfig config) {
        appId = config.mAppId;
        events = config.mEventHandler;
        logFile = config.mLogConfig != null ? config.mLogConfig.filePath : null;
        log("create appId=" + appId);
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config.mAppId == null || config.mAppId.isEmpty()) {
            throw new Exception("invalid app id");
        }
        if (sInstance == null) {
            sInstance = new RtcEngine(config);
        }
        return sInstance;
    }

    /** The 3.x creation form: app id and event handler, no log file until setLogFile. */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context;
        config.mAppId = appId;
        config.mEventHandler = handler;
        return create(config);
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.log("destroy");
            sInstance.handler.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    /** The engine that create() made, for the host. */
    public static RtcEngine current() {
        return sInstance;
    }

    /**
     * A fixed string, where the SDK returns its version number.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    private void log(String line) {
        if (logFile == null) return;
        try (FileWriter w = new FileWriter(logFile, true)) {
            w.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException ignored) {
        }
    }

    private int call(String api) {
        log(api);
        return 0;
    }

    /**
     * Same thresholds as TRTCCloud. Delay 150 with loss 10 passes only the first and gives 2. Loss
     * over 30 adds 2 more, so at most 5.
     */
    private int linkQuality() {
        int q = 1;
        if (linkDelay > 100 || linkLoss > 5) q++;
        if (linkDelay > 200 || linkLoss > 15) q++;
        if (linkLoss > 30) q += 2;
        return Math.min(q, 6);
    }

    public int enableAudio() { audioEnabled = true; return call("enableAudio"); }
    public int disableAudio() { audioEnabled = false; return call("disableAudio"); }
    /**
     * Only sets a flag; no camera starts, unlike the SDK.
     */
    public int enableVideo() { videoEnabled = true; return call("enableVideo"); }
    public int disableVideo() { videoEnabled = false; return call("disableVideo"); }
    public int setAudioProfile(int profile, int scenario) { return call("setAudioProfile " + profile + "," + scenario); }
    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) { defaultRemoteAudioMuted = muted; return call("setDefaultMuteAllRemoteAudioStreams " + muted); }
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { encoderConfiguration = config; return call("setVideoEncoderConfiguration " + config.dimensions); }
    /**
     * Only recorded and logged; no parameter takes effect.
     */
    public int setParameters(String parameters) { this.parameters.add(parameters); return call("setParameters " + parameters); }
    public int enableDualStreamMode(boolean enabled) { dualStream = enabled; return call("enableDualStreamMode " + enabled); }
    public int setChannelProfile(int profile) { channelProfile = profile; return call("setChannelProfile " + profile); }

    /**
     * smooth and reportVad are ignored.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeInterval = interval;
        handler.removeCallbacks(volumeTick);
        if (channel != null && interval > 0) handler.postDelayed(volumeTick, interval);
        return call("enableAudioVolumeIndication " + interval);
    }

    public int setClientRole(int role) {
        final int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) {
            handler.post(() -> events.onClientRoleChanged(old, role));
        }
        return call("setClientRole " + role);
    }

    /**
     * The token is never checked. An optionalUid of 0 is reported back as 0, where the SDK assigns
     * a uid and reports that one.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid, ChannelMediaOptions options) {
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        uid = optionalUid;
        joinOptions = options;
        call("joinChannel " + channelName + " uid=" + optionalUid);
        handler.post(() -> {
            events.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0);
            events.onJoinChannelSuccess(channelName, optionalUid, 0);
            events.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, 1);
        });
        handler.postDelayed(statsTick, 2000);
        if (volumeInterval > 0) handler.postDelayed(volumeTick, volumeInterval);
        return 0;
    }

    /** The 3.x join without media options. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        return joinChannel(token, channelName, optionalInfo, optionalUid, null);
    }

    public int leaveChannel() {
        if (channel == null) return call("leaveChannel");
        channel = null;
        handler.removeCallbacks(statsTick);
        handler.removeCallbacks(volumeTick);
        remoteVolumes.clear();
        handler.post(() -> {
            // An empty stats object, where the SDK reports the session's totals.
            events.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            events.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, 5);
        });
        return call("leaveChannel");
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        handler.post(() -> events.onLocalAudioStateChanged(enabled ? 1 : 0, 0));
        return call("enableLocalAudio " + enabled);
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        handler.post(() -> events.onLocalVideoStateChanged(enabled ? 1 : 0, 0));
        return call("enableLocalVideo " + enabled);
    }

    public int muteLocalAudioStream(boolean muted) { localAudioMuted = muted; return call("muteLocalAudioStream " + muted); }
    public int muteLocalVideoStream(boolean muted) { localVideoMuted = muted; return call("muteLocalVideoStream " + muted); }
    public int muteRemoteAudioStream(int uid, boolean muted) { remoteAudioMuted.put(uid, muted); return call("muteRemoteAudioStream " + uid + " " + muted); }
    public int muteRemoteVideoStream(int uid, boolean muted) { remoteVideoMuted.put(uid, muted); return call("muteRemoteVideoStream " + uid + " " + muted); }
    public int muteAllRemoteAudioStreams(boolean muted) { allRemoteAudioMuted = muted; remoteAudioMuted.clear(); return call("muteAllRemoteAudioStreams " + muted); }
    public int muteAllRemoteVideoStreams(boolean muted) { allRemoteVideoMuted = muted; remoteVideoMuted.clear(); return call("muteAllRemoteVideoStreams " + muted); }
    public int setRemoteVideoStreamType(int uid, int streamType) { remoteStreamType.put(uid, streamType); return call("setRemoteVideoStreamType " + uid + " " + streamType); }
    public int setLocalRenderMode(int renderMode, int mirrorMode) { localRenderMode = renderMode; localMirrorMode = mirrorMode; return call("setLocalRenderMode " + renderMode + " " + mirrorMode); }
    public int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) { remoteRenderMode.put(uid, new int[]{renderMode, mirrorMode}); return call("setRemoteRenderMode " + uid + " " + renderMode + " " + mirrorMode); }
    /**
     * Only kept; nothing is drawn into canvas.view, where the SDK renders the camera into it.
     */
    public int setupLocalVideo(VideoCanvas canvas) { localCanvas = canvas; return call("setupLocalVideo " + canvas.uid); }
    /**
     * Only kept; no remote video is drawn into the view, unlike the SDK.
     */
    public int setupRemoteVideo(VideoCanvas canvas) { remoteCanvas.put(canvas.uid, canvas); return call("setupRemoteVideo " + canvas.uid); }
    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) { defaultRemoteVideoMuted = muted; return call("setDefaultMuteAllRemoteVideoStreams " + muted); }
    public int setLogFile(String filePath) { logFile = filePath; return call("setLogFile " + filePath); }
    public int enableWebSdkInteroperability(boolean enabled) { webSdkInteroperability = enabled; return call("enableWebSdkInteroperability " + enabled); }
    /**
     * Only kept; no frames are delivered to the renderer.
     */
    public int setLocalVideoRenderer(AgoraTextureView render) { localRenderer = render; return call("setLocalVideoRenderer"); }
    public int setRemoteVideoRenderer(int uid, AgoraTextureView render) { remoteRenderers.put(uid, render); return call("setRemoteVideoRenderer " + uid); }
    /**
     * Only flips frontCamera; no camera is switched.
     */
    public int switchCamera() { frontCamera = !frontCamera; return call("switchCamera"); }

    // ---- the host's side of the cloud: other users and the link ----

    public void remoteUserJoins(int remoteUid) {
        handler.post(() -> events.onUserJoined(remoteUid, 0));
    }

    public void remoteUserLeaves(int remoteUid) {
        remoteVolumes.remove(remoteUid);
        handler.post(() -> events.onUserOffline(remoteUid, 0));
    }

    /** A remote user's speaking level, 0..255, reported by the volume indication while it is heard. */
    public void remoteUserSpeaks(int remoteUid, int volume) {
        remoteVolumes.put(remoteUid, volume);
    }

    public void setLinkConditions(int delayMs, int lossPercent) {
        linkDelay = delayMs;
        linkLoss = lossPercent;
    }

    public View remoteView(int remoteUid) {
        VideoCanvas c = remoteCanvas.get(remoteUid);
        return c == null ? null : c.view;
    }
}
