// Stand-in for the TRTC SDK (an RTC cloud; host, not rebuilt). One in-process "cloud": it records what the app asks
// for (room, user, role, local and remote mutes, views, encoder settings, experimental calls), writes each call to a
// log file in the SDK log path, and fires on the main thread the callbacks that the app waits for, as the cloud
// would: enter and exit room, role switch, mic and camera ready, first local frame, remote users entering with
// their audio and video, and while in a room every 2 s the statistics and network quality and, once enabled, the
// users' volumes. Nothing goes over a network: the link is perfect unless the host sets its delay and loss, and
// other users are those the host lets enter and speak.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud sInstance;
    private static String sLogDir;
    /**
     * Kept but never read: log() writes every call at any level, where the SDK filters its log by
     * level.
     */
    private static int sLogLevel;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener = new TRTCCloudListener() { };

    // what the app asked for; read by the host
    public TRTCCloudDef.TRTCParams roomParams;
    public int appScene;
    public int role;
    public boolean inRoom;
    public boolean localAudioStarted, localAudioMuted, localPreview, frontCamera = true;
    public final Map<Integer, Boolean> localVideoMuted = new HashMap<>();
    public boolean allRemoteAudioMuted, allRemoteVideoMuted;
    public final Map<String, Boolean> remoteAudioMuted = new HashMap<>();
    public final Map<String, Boolean> remoteVideoMuted = new HashMap<>();
    public final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    public final Map<String, Integer> remoteStreamType = new HashMap<>();
    public TXCloudVideoView localView;
    public TRTCCloudDef.TRTCVideoEncParam bigEncParam, smallEncParam;
    public TRTCCloudDef.TRTCRenderParams localRenderParams;
    public final List<String> experimentalCalls = new ArrayList<>();
    private int volumeInterval;

    // the cloud's side
    private final Map<String, Integer> remoteUsers = new LinkedHashMap<>();
    private int linkRtt, linkLoss;
    private final Runnable statsTick = new Runnable() {
        @Override
        public void run() {
            if (!inRoom) return;
            // Only rtt and the loss rates are filled; CPU usage stays 0, unlike the SDK's measured
            // values.
            TRTCStatistics s = new TRTCStatistics();
            s.rtt = linkRtt;
            s.upLoss = linkLoss;
            s.downLoss = linkLoss;
            listener.onStatistics(s);
            TRTCCloudDef.TRTCQuality local = new TRTCCloudDef.TRTCQuality();
            local.userId = roomParams.userId;
            local.quality = linkQuality();
            ArrayList<TRTCCloudDef.TRTCQuality> remote = new ArrayList<>();
            for (String uid : remoteUsers.keySet()) {
                TRTCCloudDef.TRTCQuality q = new TRTCCloudDef.TRTCQuality();
                q.userId = uid;
                // Every remote user gets the local quality, where the SDK rates each user's own
                // link.
                q.quality = local.quality;
                remote.add(q);
            }
            listener.onNetworkQuality(local, remote);
            handler.postDelayed(this, 2000);
        }
    };
    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            if (!inRoom || volumeInterval <= 0) return;
            // Only remote users are listed, where the SDK also reports the local user with an
            // empty userId.
            ArrayList<TRTCCloudDef.TRTCVolumeInfo> list = new ArrayList<>();
            int total = 0;
            for (Map.Entry<String, Integer> e : remoteUsers.entrySet()) {
                Boolean muted = remoteAudioMuted.get(e.getKey());
                if (muted == null ? allRemoteAudioMuted : muted) continue;
                TRTCCloudDef.TRTCVolumeInfo v = new TRTCCloudDef.TRTCVolumeInfo();
                v.userId = e.getKey();
                v.volume = e.getValue();
                total = Math.max(total, v.volume);
                list.add(v);
            }
            listener.onUserVoiceVolume(list, total);
            handler.postDelayed(this, volumeInterval);
        }
    };

    public class DeviceManager {
        public boolean isFrontCamera() {
            return frontCamera;
        }

        /**
         * Only flips a flag and always returns 0; no camera is opened, unlike the SDK.
         */
        public int switchCamera(boolean front) {
            frontCamera = front;
            log("switchCamera " + front);
            return 0;
        }
    }

    private final DeviceManager deviceManager = new DeviceManager();

    /**
     * The context is ignored.
     */
    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) sInstance = new TRTCCloud();
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.log("destroySharedInstance");
            sInstance.handler.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    /** The shared instance, for the host. */
    public static TRTCCloud current() {
        return sInstance;
    }

    /**
     * A fixed string, where the SDK returns its version number.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }

    public static void setLogDirPath(String path) {
        sLogDir = path;
    }

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    private void log(String line) {
        if (sLogDir == null) return;
        File dir = new File(sLogDir);
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "trtc.log"), true)) {
            w.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException ignored) {
        }
    }

    /**
     * Quality comes from the host-set link, not a measurement. For example, rtt 150 with loss 0
     * passes only the first threshold and gives 2 (GOOD). Rtt 250 with loss 40 passes all three
     * and gives 1+1+1+2 = 5 (VBAD).
     */
    private int linkQuality() {
        int q = TRTCCloudDef.TRTC_QUALITY_Excellent;
        if (linkRtt > 100 || linkLoss > 5) q++;
        if (linkRtt > 200 || linkLoss > 15) q++;
        if (linkLoss > 30) q += 2;
        return Math.min(q, TRTCCloudDef.TRTC_QUALITY_DOWN);
    }

    public void setListener(TRTCCloudListener listener) { this.listener = listener; }
    public DeviceManager getDeviceManager() { return deviceManager; }

    public void enableAudioVolumeEvaluation(int interval) {
        volumeInterval = interval;
        handler.removeCallbacks(volumeTick);
        if (inRoom && interval > 0) handler.postDelayed(volumeTick, interval);
        log("enableAudioVolumeEvaluation " + interval);
    }

    public void muteAllRemoteAudio(boolean mute) { allRemoteAudioMuted = mute; remoteAudioMuted.clear(); log("muteAllRemoteAudio " + mute); }
    public void muteRemoteAudio(String userId, boolean mute) { remoteAudioMuted.put(userId, mute); log("muteRemoteAudio " + userId + " " + mute); }
    public void muteAllRemoteVideoStreams(boolean mute) { allRemoteVideoMuted = mute; remoteVideoMuted.clear(); log("muteAllRemoteVideoStreams " + mute); }
    public void callExperimentalAPI(String json) { experimentalCalls.add(json); log("callExperimentalAPI " + json); }
    /**
     * This call and the encoder rotation, encoder mirror and remote render calls are only logged;
     * nothing rotates or mirrors video here, unlike the SDK.
     */
    public void setGSensorMode(int mode) { log("setGSensorMode " + mode); }
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) { bigEncParam = param; log("setVideoEncoderParam " + param.videoResolution); }
    public void setVideoEncoderRotation(int rotation) { log("setVideoEncoderRotation " + rotation); }
    public int enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam param) { smallEncParam = enable ? param : null; log("enableEncSmallVideoStream " + enable); return 0; }
    public void setVideoEncoderMirror(boolean mirror) { log("setVideoEncoderMirror " + mirror); }
    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) { localRenderParams = params; log("setLocalRenderParams mirror=" + params.mirrorType); }
    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) { log("setRemoteRenderParams " + userId + " " + streamType + " mirror=" + params.mirrorType); }
    public int setRemoteVideoStreamType(String userId, int streamType) { remoteStreamType.put(userId, streamType); log("setRemoteVideoStreamType " + userId + " " + streamType); return 0; }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomParams = params;
        appScene = scene;
        role = params.role;
        log("enterRoom " + params.strRoomId + " user=" + params.userId + " scene=" + scene);
        // Only sdkAppId and userSig are checked, and the signature is never verified, so any
        // non-empty one enters.
        if (params.sdkAppId <= 0 || params.userSig == null || params.userSig.isEmpty()) {
            handler.post(() -> listener.onEnterRoom(-3317));
            return;
        }
        inRoom = true;
        // Success reports 1, where the SDK passes the time taken to enter, in milliseconds.
        handler.post(() -> listener.onEnterRoom(1));
        handler.postDelayed(statsTick, 2000);
        if (volumeInterval > 0) handler.postDelayed(volumeTick, volumeInterval);
    }

    public void exitRoom() {
        log("exitRoom");
        if (!inRoom) return;
        inRoom = false;
        remoteUsers.clear();
        handler.removeCallbacks(statsTick);
        handler.removeCallbacks(volumeTick);
        handler.post(() -> listener.onExitRoom(0));
    }

    public void switchRole(int newRole) {
        role = newRole;
        log("switchRole " + newRole);
        handler.post(() -> listener.onSwitchRole(inRoom ? 0 : -1, inRoom ? "" : "not in room"));
    }

    public void startLocalAudio(int quality) {
        boolean was = localAudioStarted;
        localAudioStarted = true;
        log("startLocalAudio " + quality);
        if (!was) handler.post(() -> listener.onMicDidReady());
    }

    public void stopLocalAudio() { localAudioStarted = false; log("stopLocalAudio"); }
    public void muteLocalAudio(boolean mute) { localAudioMuted = mute; log("muteLocalAudio " + mute); }
    public void muteLocalVideo(boolean mute) { muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mute); }
    public void muteLocalVideo(int streamType, boolean mute) { localVideoMuted.put(streamType, mute); log("muteLocalVideo " + streamType + " " + mute); }

    /**
     * No camera is opened and nothing is drawn into the view, unlike the SDK.
     */
    public void startLocalPreview(boolean front, TXCloudVideoView view) {
        boolean was = localPreview;
        localPreview = true;
        frontCamera = front;
        localView = view;
        log("startLocalPreview " + front);
        if (!was) {
            handler.post(() -> {
                listener.onCameraDidReady();
                // A fixed 640x480 size, where the SDK reports the camera's actual frame size.
                listener.onFirstVideoFrame("", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, 640, 480);
            });
        }
    }

    public void stopLocalPreview() { localPreview = false; log("stopLocalPreview"); }
    public void updateLocalView(TXCloudVideoView view) { localView = view; log("updateLocalView"); }
    public void muteRemoteVideoStream(String userId, int streamType, boolean mute) { remoteVideoMuted.put(userId + "/" + streamType, mute); log("muteRemoteVideoStream " + userId + " " + streamType + " " + mute); }
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) { remoteViews.put(userId + "/" + streamType, view); log("startRemoteView " + userId + " " + streamType); }
    public void stopRemoteView(String userId, int streamType) { remoteViews.remove(userId + "/" + streamType); log("stopRemoteView " + userId + " " + streamType); }
    public void stopAllRemoteView() { remoteViews.clear(); log("stopAllRemoteView"); }
    // the older (pre-8.x) forms, still called by the legacy classroom
    public void startLocalAudio() { startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT); }
    public void switchCamera() { frontCamera = !frontCamera; log("switchCamera"); }
    public void setLocalViewMirror(int mirrorType) { log("setLocalViewMirror " + mirrorType); }
    public void setLocalViewFillMode(int mode) { if (localView != null) localView.setRenderMode(mode); log("setLocalViewFillMode " + mode); }
    public void setLocalViewRotation(int rotation) { log("setLocalViewRotation " + rotation); }
    public void setRemoteViewFillMode(String userId, int mode) { TXCloudVideoView v = remoteViews.get(userId + "/" + TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG); if (v != null) v.setRenderMode(mode); log("setRemoteViewFillMode " + userId + " " + mode); }
    public void startRemoteView(String userId, TXCloudVideoView view) { startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, view); }
    public void muteRemoteVideoStream(String userId, boolean mute) { muteRemoteVideoStream(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mute); }

    // ---- the host's side of the cloud: other users and the link ----

    public void remoteUserEnters(String userId) {
        remoteUsers.put(userId, 0);
        handler.post(() -> {
            listener.onRemoteUserEnterRoom(userId);
            listener.onUserAudioAvailable(userId, true);
            listener.onUserVideoAvailable(userId, true);
        });
    }

    public void remoteUserLeaves(String userId) {
        remoteUsers.remove(userId);
        handler.post(() -> listener.onRemoteUserLeaveRoom(userId, 0));
    }

    /** A remote user's speaking level, 0..255. */
    public void remoteUserSpeaks(String userId, int volume) {
        remoteUsers.put(userId, volume);
    }

    public void setLinkConditions(int rttMs, int lossPercent) {
        linkRtt = rttMs;
        linkLoss = lossPercent;
    }
}
