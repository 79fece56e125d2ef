// Stand-in for the Agora RTC SDK (an RTC cloud; host, not rebuilt): the callbacks the cloud fires.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /**
     * The SDK's stats carry many more fields, such as totalDuration, txBytes and users; only these
     * are filled or read here.
     */
    public static class RtcStats {
        public double cpuTotalUsage;
        public double cpuAppUsage;
        public int txPacketLossRate;
        public int rxPacketLossRate;
        public int lastmileDelay;
    }

    /**
     * The SDK's entry also has vad and channelId.
     */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int decoderOutputFrameRate;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int networkTransportDelay;
    }

    public void onRtcStats(RtcStats stats) { }
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) { }
    public void onClientRoleChanged(int oldRole, int newRole) { }
    public void onWarning(int warn) { }
    public void onError(int err) { }
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) { }
    public void onLeaveChannel(RtcStats stats) { }
    public void onConnectionStateChanged(int state, int reason) { }
    public void onUserJoined(int uid, int elapsed) { }
    public void onUserOffline(int uid, int reason) { }
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) { }
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) { }
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) { }
    public void onRemoteVideoStats(RemoteVideoStats stats) { }
    public void onApiCallExecuted(int error, String api, String result) { }
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) { }
    public void onLocalAudioStateChanged(int state, int error) { }
    public void onLocalVideoStateChanged(int state, int error) { }
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) { }
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) { }
    public void onMicrophoneEnabled(boolean enabled) { }
    public void onUserMuteAudio(int uid, boolean muted) { }
    public void onUserMuteVideo(int uid, boolean muted) { }
    public void onRemoteAudioStats(RemoteAudioStats stats) { }
}
