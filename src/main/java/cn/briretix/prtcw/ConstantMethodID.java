/*
 * Gives each engine call and callback a number for error statistics, so one number says which
 * event it is and which engine family reported it.
 */
package cn.briretix.prtcw;

/**
 * The first element of each onErrorCodeStats event: which call or callback it is about. TRTC engines add
 * {@link #TRTC} to the id.
 */
public class ConstantMethodID {
    /**
     * This offset is above the largest id here, 37, so offset ids never clash with plain ones: a
     * TRTC joinChannel is reported as 1000 + 10 = 1010, and another engine's stays 10.
     */
    public static final int TRTC = 1000;
    public static final int PRINT_LOG = 0;
    public static final int WARNING = 1;
    public static final int ERRORING = 2;
    public static final int setAudioProfile = 3;
    public static final int enableAudioVolumeIndication = 4;
    public static final int enableVideo = 5;
    public static final int setVideoEncoderConfiguration = 6;
    public static final int setParameters = 7;
    public static final int enableDualStreamMode = 8;
    public static final int setChannelProfile = 9;
    public static final int joinChannel = 10;
    public static final int setClientRole = 11;
    /**
     * One id is named for both the enabling and the disabling call, as 17 is for video, so the id
     * alone does not say which of the two ran.
     */
    public static final int enableAudio_disableAudio = 12;
    public static final int muteLocalAudioStream = 13;
    public static final int enableLocalAudio = 14;
    public static final int muteRemoteAudioStream = 15;
    public static final int muteAllRemoteAudioStream = 16;
    public static final int enableVideo_disableVideo = 17;
    public static final int enableLocalVideo = 18;
    public static final int muteLocalVideoStream = 19;
    public static final int muteRemoteVideoStream = 20;
    public static final int muteAllRemoteVideoStream = 21;
    public static final int setRemoteVideoStreamType = 22;
    public static final int setLocalRenderMode = 23;
    public static final int setRemoteRenderMode = 24;
    public static final int setupRemoteVideo = 25;
    /**
     * From 26 on, every id except 29 is named for an engine callback rather than a call.
     */
    public static final int onConnectionStateChanged = 26;
    public static final int onFirstRemoteVideoFrame = 27;
    public static final int onApiCallExecuted = 28;
    public static final int enableEncSmallVideoStream = 29;
    public static final int onRemoteUserEnterRoom = 30;
    public static final int onRemoteUserLeaveRoom = 31;
    public static final int onFirstVideoFrame = 32;
    public static final int onConnectionLost = 33;
    public static final int onTryToReconnect = 34;
    public static final int onConnectionRecovery = 35;
    public static final int onExitRoom = 36;
    public static final int onEnterRoom = 37;
}
