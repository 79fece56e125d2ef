/*
 * Wraps the Agora RTC SDK behind BaseEngine. initEngine builds the SDK engine with the event
 * handler below and sets up audio, encoder sizes and a dual high/low video stream. join then
 * enters a channel with publishing and auto-subscription off, and the mute, role, render and
 * preview methods drive the engine by string uids parsed to ints. The handler sends network and
 * volume statistics back through updateNetworkStats and updateVolumeStats and reports connection
 * results to mChannelListener. initEngine must succeed first, because most methods use mRtcEngine
 * without a null check.
 */
package cn.briretix.rtcs.agora;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import cn.briretix.prtcw.EngineConfig;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.Logger;

import com.briretix.plogger.upime.UpimeLog;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcEngineConfig;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  RTC engine SDK implement agora
 * */
public class AgoraEngine extends BaseEngine {
    private String TAG = getClass().getSimpleName();
    static Logger logger = Logger.getLogger(AgoraEngine.class);

    /**
     * Null until initEngine creates the engine and again after releaseEngine; leave, destroy and
     * the media methods call it directly.
     */
    public RtcEngine mRtcEngine;
    /**
     * Threshold, not a single uid: remote uids up to and including 11 are subscribed automatically
     * in onUserJoined and get a fit-mode renderer view in createRemoteView.
     */
    private static final int SCREEN_SHARE_UID = 11;

    // handle event
    private IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {

        // Turns each SDK statistics report into a five-entry string list whose order fixes each
        // value's index: quality, delay, cpu, loss, class code.
        @Override
        public void onRtcStats(RtcStats state) {
            super.onRtcStats(state);

            //network stats
            int totalCpu = (int) (state.cpuTotalUsage * 100.0);
            // Usage fractions become truncated percentages, e.g. 0.356 gives 35; the larger of
            // total and app usage is reported.
            int appCpu = (int) (state.cpuAppUsage * 100.0);
            int cpu = totalCpu > appCpu ? totalCpu : appCpu;

            int txPacketLossRate = state.txPacketLossRate;
            int rxPacketLossRate = state.rxPacketLossRate;
            // The worse of the send and receive loss rates drives the score.
            int packetLossRate = (txPacketLossRate > rxPacketLossRate) ? txPacketLossRate : rxPacketLossRate;
            int delay = state.lastmileDelay;

            // Quality starts at 1 and grows by one per threshold crossed, three for delay and
            // three for loss, so it ranges 1 to 7. For example, delay 120 and loss 25 give 1, then
            // 2 (delay over 50), 3 (over 100), 4 (loss over 10) and 5 (over 20).
            int networkQuality = 1;

            // rtt
            if (delay > 50) {
                // Setting 2 here equals adding one to the starting 1, so every delay step counts
                // the same.
                networkQuality = 2;
            }
            if (delay > 100) {
                networkQuality += 1;
            }

            if (delay > 150) {
                networkQuality += 1;
            }

            //丢包率
            if (packetLossRate > 10) {
                networkQuality += 1;
            }

            if (packetLossRate > 20) {
                networkQuality += 1;
            }

            if (packetLossRate > 30) {
                networkQuality += 1;
            }

            // Only degraded readings above 2 are logged, so good connections do not flood the log.
            if (networkQuality > 2) {
                UpimeLog.d(TAG, "networkQuality--" + networkQuality);
            }

            List<String> message = new ArrayList<>();
            message.add("" + networkQuality); /*0*/
            message.add("" + delay); /*1*/
            message.add("" + cpu); /*2*/
            message.add("" + packetLossRate); /*3*/
            // mClassCode is set in join as "channel:uid", so reports before join carry whatever
            // value it held before.
            message.add(mClassCode); /*4*/
            updateNetworkStats(message);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] infos, int totalVolume) {
            // Keys are uids as strings. Values are the 0..255 SDK volume rescaled to 0..100 with
            // integer division, e.g. 128 * 100 / 255 = 50.
            Map<String, Integer> volumeMap = new HashMap<>();
            for (AudioVolumeInfo volumeInfo : infos) {
                int uid = volumeInfo.uid;
                int decibel = volumeInfo.volume * 100 / 255;
                volumeMap.put(Integer.toString(uid), decibel);
            }

            // An empty callback, with no speakers reported, sends no update rather than an empty
            // map.
            if (!volumeMap.isEmpty()) {
                updateVolumeStats(volumeMap);
            }
        }

        //角色变化
        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            if (newRole == Constants.CLIENT_ROLE_BROADCASTER) {
                // Keeps mConfig.role in the same 0 broadcaster / 1 audience encoding that setRole
                // uses, so later mute logic sees the role the SDK actually applied.
                mConfig.role = 0;
            }else if(newRole == Constants.CLIENT_ROLE_AUDIENCE){
                mConfig.role = 1;
            }else{
                UpimeLog.e(TAG, "onClientRoleChanged. Invalid new role:"+newRole);
            }
        }

        @Override
        public void onWarning(int warn) {
            UpimeLog.w(TAG, "onWarning: " + warn + ". Refer to (https://docs.agora.io/cn/Video/API%20Reference/java/index.html)");
        }

        @Override
        public void onError(int err) {
            UpimeLog.e(TAG, "onError: " + err + ". Refer to (https://docs.agora.io/cn/Video/API%20Reference/java/index.html)");
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            UpimeLog.d(TAG, String.format("onJoinChannelSuccess. channel:%s, uid:%d", channel, uid));
        }

        @Override
        public void onConnectionStateChanged(int connectState, int reason){
            UpimeLog.d(TAG, String.format("onConnectionStateChanged. channel:%s, uid:%d ", connectState, reason));
            // Only the failed and connected states reach the listener; connecting, reconnecting
            // and disconnected are only logged.
            if(Constants.CONNECTION_STATE_FAILED == connectState){
                if(null != mChannelListener){
                    mChannelListener.onFailed(connectState);
                }
            } else if(Constants.CONNECTION_STATE_CONNECTED == connectState){
                if(null != mChannelListener){
                    mChannelListener.onSuccess();
                }
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            UpimeLog.d(TAG, String.format("onUserJoined. uid:%d", uid) + " mRtcEngine: " + this);
            // 小于等于 SCREEN_SHARE_UID 的 uid 自动订阅音视频
            if (uid <= SCREEN_SHARE_UID) {
                // join turns auto-subscription off and initEngine mutes all remote audio by
                // default, so without these calls low uids would stay silent and blank. Higher
                // uids stay unsubscribed until muteRemoteAudioStream or muteRemoteVideoStream is
                // called.
                if (mRtcEngine == null) {
                    UpimeLog.e(TAG, "mRtcEngine is null.");
                } else {
                    UpimeLog.d(TAG, "mRtcEngine is not null.");
                    //是否订阅对方音频
                    mRtcEngine.muteRemoteAudioStream(uid, false);
                    //是否订阅对方视频
                    mRtcEngine.muteRemoteVideoStream(uid, false);
                }
            }


        }

        @Override
        public void onUserOffline(int uid, int reason) {
            UpimeLog.d(TAG, String.format("onUserOffline. uid:%d. reason:%d", uid, reason));
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed){
            UpimeLog.d(TAG, String.format("onRemoteVideoStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed){
            UpimeLog.d(TAG, String.format("onRemoteAudioStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            UpimeLog.d(TAG, String.format("onFirstRemoteVideoFrame. uid:%d", uid));
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats){
            UpimeLog.d(TAG, String.format("onRemoteVideoStats width:%d, height:%d, decoderOutputFrameRate:%d", stats.width, stats.height, stats.decoderOutputFrameRate));
        }

        @Override
        public void onApiCallExecuted(int err, String api, String result) {
            // 注意，这个不是启动错误, 为0是正常的
            UpimeLog.d(TAG, "onApiCallExecuted " + api + " , result: " + result + " , error: "+ err);
        }

    };

    public AgoraEngine(String agoraAppId, Context context) throws Exception {
        super(agoraAppId, context);
    }

    @Override
    public boolean initEngine(EngineConfig config){
        // config.toString() runs before anything else, so a null config throws here rather than
        // returning false.
        UpimeLog.d(TAG, "initEngine. Config=" + config.toString());
        super.initEngine(config);

        // sdk log to local
        try {
            RtcEngineConfig rtcEngineConfig = new RtcEngineConfig();
            // The handler is passed in at creation, so every callback above is wired before the
            // first SDK event can arrive.
            rtcEngineConfig.mAppId = mSdkAppId;
            rtcEngineConfig.mContext = mContext;
            rtcEngineConfig.mEventHandler = eventHandler;
            RtcEngineConfig.LogConfig logConfig = new RtcEngineConfig.LogConfig();
            if (config.logFile != null && !config.logFile.isEmpty()) {
                // SDK logs go next to the app log with a suffix, e.g. "/data/app" becomes
                // "/data/app.ago.log"; with no log file the SDK default log config is kept.
                logConfig.filePath = config.logFile + ".ago.log";
                rtcEngineConfig.mLogConfig = logConfig;
            }
            mRtcEngine = RtcEngine.create(rtcEngineConfig);
            UpimeLog.i(TAG, "AgoraEngine version: " + RtcEngine.getSdkVersion());
        } catch (Exception e) {
            e.printStackTrace();
            UpimeLog.e(TAG, "initEngine failed: " + e.toString());
            // On failure mRtcEngine stays null and none of the audio or video setup below runs.
            return false;
        }

        // enable audio
        mRtcEngine.enableAudio();

        // set audio profile
        int preference = 2;
        int profile = 2;
        // mConfig is read here, after super.initEngine, and only audioQuality 0 switches the
        // profile from 2 to 3.
        if(mConfig.audioQuality == 0){
            profile = 3;
        }
        mRtcEngine.setAudioProfile(preference, profile);

        // allow enable volume indicator, 300ms period
        mRtcEngine.enableAudioVolumeIndication(300, 3, false);

        // mute all remote audio stream
        mRtcEngine.setDefaultMuteAllRemoteAudioStreams(true);

        // enable video
        mRtcEngine.enableVideo();

        // set high config
        VideoEncoderConfiguration.VideoDimensions high = getHighVideoDimension();
        VideoEncoderConfiguration.FRAME_RATE fps = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        // The high stream uses the custom or table-mapped high size at 15 fps, with a bitrate
        // argument of 0 and adaptive orientation.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(high, fps, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE));

        // set json config
        VideoEncoderConfiguration.VideoDimensions low = getLowVideoDimension();
        // The low stream size comes from getLowVideoDimension and is passed as a raw JSON
        // parameter with fixed 15 fps and bitrate 200. For example, a 320x180 low size gives width
        // 320 and height 180 in the string.
        String json = String.format("{\"che.video.lowBitRateStreamParameter\":{\"width\":%d,\"height\":%d,\"frameRate\":15,\"bitRate\":200}}",low.width, low.height);
        mRtcEngine.setParameters(json);

        // enable simulcast stream
        mRtcEngine.enableDualStreamMode(true);

        return true;
    }

    @Override
    public void releaseEngine() {
        UpimeLog.d(TAG, "releaseEngine");
        // The base class is released first. The null check makes a second call skip the SDK, and
        // nulling the field after destroy lets the guard work.
        super.releaseEngine();
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    @Override
    public boolean toggleMyAudio(boolean mute) {
        return false;
    }

    @Override
    public boolean toggleMyVideo(boolean mute) {
        return false;
    }

    @Override
    public boolean toggleMyRole(int role) {
        return false;
    }

    /*************************************************************
     *  Channel Methods
     * *********************************************************/
    /**
     * join a channel
     *
     * @param uid local uid
     * @param token token
     * @param channelName channel name
     */
    @Override
    public boolean join(String uid, String token, String channelName) {
        UpimeLog.d(TAG, String.format("Join. uid:%s, channel:%s", uid, channelName));
        this.mLocalUid = uid;
        // Builds the tag carried as entry 4 of every network report, e.g. channel "room1" and uid
        // "1005" give "room1:1005".
        this.mClassCode = channelName+":"+this.mLocalUid;

        int profile =0;
        // 频道模式：2、3 使用互动直播模式，其余为通信模式
        if(mConfig.channelProfile == 3
                || mConfig.channelProfile == 2){
            // Channel profiles 2 and 3 map to live broadcasting; every other value keeps 0,
            // communication mode.
            profile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
        }
        mRtcEngine.setChannelProfile(profile);

        // 设置角色
        setRole(mConfig.role);

        // The uid must be a decimal integer string; anything else throws NumberFormatException
        // before joining.
        int uidInt = Integer.parseInt(uid);

        //join
        int  joinChannelSuc = -1;

        // disable default stream pub
        ChannelMediaOptions option = new ChannelMediaOptions();
        // Nothing is sent or received automatically. Media only flows after the mute/enable calls
        // or the low-uid handling in onUserJoined.
        option.autoSubscribeAudio = false;
        option.autoSubscribeVideo = false;
        option.publishLocalAudio = false;
        option.publishLocalVideo = false;
        joinChannelSuc = mRtcEngine.joinChannel(token, channelName, null, uidInt, option);
        // Only an SDK return code of 0 counts as success; negative codes return false.
        if(joinChannelSuc == 0)
            return true;
        else
            return false;
    }

    /*************************************************************
     *  Media Methods
     *  audioEnabled / audioMuted --> Me
     * *********************************************************/
    @Override
    public boolean setRole(int role) {
        UpimeLog.d(TAG, "setRole. role="+role);
        // The role is stored before the SDK call, so mConfig.role reflects the request even before
        // onClientRoleChanged confirms it.
        mConfig.role = role;
        // 角色 0 为主播，其余为观众
        if(mConfig.role == 0){
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        }else{
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        }
        return true;
    }

    @Override
    public boolean enableAudio(boolean enable) {
        UpimeLog.d(TAG, "enableAudio. :"+enable);
        mRtcEngine.enableLocalAudio(enable);
        return true;
    }

    @Override
    public boolean muteLocalAudio(boolean audioMuted) {
        UpimeLog.d(TAG, "muteLocalAudio: " + audioMuted);

        // 只关闭麦的时候，不允许切换角色，用静音代替
        if (videoMuted) {
            setRole(audioMuted ? 1 : 0);
        }
        // Capture is stopped and the stream is muted, so the microphone is released as well as the
        // stream silenced.
        mRtcEngine.enableLocalAudio(!audioMuted);
        mRtcEngine.muteLocalAudioStream(audioMuted);
        this.audioMuted = audioMuted;
        return true;
    }


    @Override
    public boolean muteRemoteAudioStream(String uid, boolean mute) {
        UpimeLog.d(TAG, "muteRemoteAudioStream. uid:"+uid+". mute:"+mute);
        // uid strings are parsed the same way as in join, and non-numeric uids throw.
        int uidInt = Integer.parseInt(uid);
        mRtcEngine.muteRemoteAudioStream(uidInt, mute);
        return true;
    }

    @Override
    public boolean muteAllRemoteAudioStream(boolean mute) {
        UpimeLog.d(TAG, "muteAllRemoteAudioStream: " + mute);
        mRtcEngine.muteAllRemoteAudioStreams(mute);
        return true;
    }

    /**
     * 开启或关闭本地视频采集。
     * */
    @Override
    public boolean enableVideo(boolean enable) {
        UpimeLog.d(TAG, "enableVideo : " + enable);
        mRtcEngine.enableLocalVideo(enable);
        return true;
    }

    /**
     * 与 muteLocalVideoStream 相同。
     * */
    @Override
    public boolean muteLocalVideoStreamOnly(boolean mute) {
        UpimeLog.d(TAG, "muteLocalVideoStreamOnly:" + mute);
        return muteLocalVideoStream(mute);
    }

    /**
     * resolution to video dimension
     */
    private VideoEncoderConfiguration.VideoDimensions getLowVideoDimension(){
        // A custom low resolution, when set, takes precedence over the lowResolution code.
        VideoEncoderConfiguration.VideoDimensions mBestVideoDimensions = null;
        if(mConfig.customLowResolution != null){
            mBestVideoDimensions = new VideoEncoderConfiguration.VideoDimensions(mConfig.customLowResolution.width, mConfig.customLowResolution.height);
        }else{
            mBestVideoDimensions = getVideoDimension(mConfig.lowResolution);
        }
        return mBestVideoDimensions;
    }

    private VideoEncoderConfiguration.VideoDimensions getHighVideoDimension(){
        // Same precedence as getLowVideoDimension, applied to the high-resolution fields.
        VideoEncoderConfiguration.VideoDimensions mBestVideoDimensions = null;
        if(mConfig.customHighResolution != null){
            mBestVideoDimensions = new VideoEncoderConfiguration.VideoDimensions(mConfig.customHighResolution.width, mConfig.customHighResolution.height);
        }else{
            mBestVideoDimensions = getVideoDimension(mConfig.highResolution);
        }
        return mBestVideoDimensions;
    }

    private VideoEncoderConfiguration.VideoDimensions getVideoDimension(int resolution){
        // 未知的取值使用 320*240
        VideoEncoderConfiguration.VideoDimensions videoDimension = VideoEncoderConfiguration.VD_320x240;
        switch (resolution){
            case 0:
                videoDimension = VideoEncoderConfiguration.VD_640x480;
                break;
            case 1:
                videoDimension = VideoEncoderConfiguration.VD_480x360;
                break;
            case 2:
                videoDimension = VideoEncoderConfiguration.VD_240x180;
                break;
            case 3:
                videoDimension = VideoEncoderConfiguration.VD_320x240;
                break;
            case 4:
                videoDimension = VideoEncoderConfiguration.VD_480x360;
                break;
            case 5:
                videoDimension = VideoEncoderConfiguration.VD_640x480;
                break;
            case 6:
                videoDimension = VideoEncoderConfiguration.VD_960x720;
                break;
            case 7:
                videoDimension = VideoEncoderConfiguration.VD_160x120;
                break;
            case 100:
            case 101:
                videoDimension = VideoEncoderConfiguration.VD_320x180;
                break;
            case 102:
            case 103:
                videoDimension = VideoEncoderConfiguration.VD_640x360;
                break;
            case 104:
            case 105:
            case 106:
                videoDimension = VideoEncoderConfiguration.VD_1280x720;
                break;
        }
        return videoDimension;
    }


    /**
     * 开启本地视频采集，本地视图不存在时创建。
     * */
    @Override
    public boolean startLocalPreview() {
        UpimeLog.d(TAG, "startLocalPreview");
        mRtcEngine.enableLocalVideo(true);
        // A view is made only on first preview; later calls just re-enable capture. If mLocalUid
        // is not yet set, createLocalView leaves the view unbound, so preview is meant to follow
        // join.
        if(findVideoView(mLocalUid)==null){
            getVideoView(mLocalUid, 0);
        }

        return true;
    }

    @Override
    public boolean stopLocalPreview() {
        UpimeLog.d(TAG, "stopLocalPreview");
        mRtcEngine.enableLocalVideo(false);
        return true;
    }

    /**
     * 开关本地视频采集及发送；音频也已静音时同时切换角色。
     * local stream
     * @param mute
     *            true：不发送本地视频流。
     *            false：发送本地视频流。
     * @return always true
     */
    @Override
    public boolean muteLocalVideoStream(boolean mute){
        UpimeLog.d(TAG, "muteLocalVideoStream : " + mute);
        if (audioMuted) {
            setRole(mute ? 1 : 0);
        }
        // Disables capture as well as sending, mirroring how muteLocalAudio treats the microphone.
        mRtcEngine.enableLocalVideo(!mute);
        mRtcEngine.muteLocalVideoStream(mute);
        // videoMuted is read by muteLocalAudio to decide whether the role must change.
        this.videoMuted = mute;
        return true;
    }

    @Override
    public boolean muteRemoteVideoStream(String uid, boolean mute, int streamType){
        UpimeLog.d(TAG, "muteRemoteVideoStream. uid:"+uid+". mute:"+mute);
        mRtcEngine.muteRemoteVideoStream(Integer.parseInt(uid), mute);
        return true;
    }

    @Override
    public boolean muteAllRemoteVideoStream(boolean mute){
        UpimeLog.d(TAG, "muteAllRemoteVideoStream: " + mute);
        mRtcEngine.muteAllRemoteVideoStreams(mute);
        return true;
    }

    @Override
    public boolean setRemoteVideoStreamType(String uid, int stream) {
        UpimeLog.d(TAG, "setRemoteVideoStreamType. uid:"+uid+". type:"+stream);
        int uidInt = Integer.parseInt(uid);
        // Only 0 (high) and 1 (low) are applied; other values are ignored but still return true.
        if(stream == 0){
            mRtcEngine.setRemoteVideoStreamType(uidInt, Constants.VIDEO_STREAM_HIGH);
        }else if(stream == 1){
            mRtcEngine.setRemoteVideoStreamType(uidInt, Constants.VIDEO_STREAM_LOW);
        }
        return true;
    }

    @Override
    public boolean setMirror(String uid, boolean enabled, int view) {
        UpimeLog.d(TAG, "setMirror. uid:"+uid+". mirror:"+enabled);
        // "local" is an alias for the joined uid, and the local mirror flag is kept in
        // mCurrentLocalMirror for setRenderMode.
        if("local".equals(uid)){
            uid = mLocalUid;
            mCurrentLocalMirror = enabled;
        }else{
            mRemoteMirrorMap.put(uid, enabled);
        }
        // An explicit uid equal to mLocalUid is also treated as local, so both spellings update
        // the same flag.
        if(!TextUtils.isEmpty(mLocalUid)) {
            if (mLocalUid.equals(uid)){
                mCurrentLocalMirror = enabled;
            }
        }

        if(TextUtils.equals(mLocalUid, uid)) {
            // This call also forces hidden render mode, replacing any fit mode set earlier by
            // setRenderMode.
            mRtcEngine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, enabled ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
        }else{
            int remoteUid = Integer.valueOf(uid).intValue();

            // The map was just written above, so this lookup yields the enabled value passed in.
            boolean mirror = mRemoteMirrorMap.get(uid) != null ? mRemoteMirrorMap.get(uid) : false;

            mRtcEngine.setRemoteRenderMode(remoteUid, Constants.RENDER_MODE_HIDDEN, mirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
        }
        return true;
    }

    @Override
    public boolean setRenderMode(String uid, int mode, int view) {
        UpimeLog.d(TAG, "setupRemoteVideo. uid:"+uid+". mode:"+mode);
        if("local".equals(uid)){
            uid = mLocalUid;
        }

        // 只对已存在的 view 设置渲染模式
        if(findVideoView(uid) != null){
            // 1: fit，其他: hidden
            mode = (mode == 1 ? Constants.RENDER_MODE_FIT : Constants.RENDER_MODE_HIDDEN);
            if(uid.equals(mLocalUid)) {
                mRtcEngine.setLocalRenderMode(mode, mCurrentLocalMirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
            }else{
                int remoteUid = Integer.valueOf(uid).intValue();
                boolean mirror = mRemoteMirrorMap.get(uid) != null ? mRemoteMirrorMap.get(uid) : false;
                mRtcEngine.setRemoteRenderMode(remoteUid, mode, mirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
            }
        }
        return true;
    }


    /**
     * 按 uid 取 view，"local" 表示本地用户。
     * */
    @Override
    public View getVideoView(String uid, int options) {
        UpimeLog.d(TAG, "getVideoView. uid:" + uid);
        if ("local".equals(uid)) uid = mLocalUid;
        // The options argument is ignored and 0 is always passed on.
        return super.getVideoView(uid, 0);
    }

    @Override
    protected View createLocalView() {
        UpimeLog.d(TAG, "createLocalView");
        // The view is returned even when binding is skipped, so callers always get a view, which
        // may show nothing.
        TextureView localVideoView = RtcEngine.CreateTextureView(mContext);
        if(!TextUtils.isEmpty(mLocalUid)){
            try {
                // A non-numeric mLocalUid is caught and logged instead of failing view creation.
                mRtcEngine.setupLocalVideo(new VideoCanvas(localVideoView, Constants.RENDER_MODE_HIDDEN, Integer.valueOf(mLocalUid).intValue(), Constants.VIDEO_MIRROR_MODE_DISABLED));
            }catch (NumberFormatException e){
                UpimeLog.e(TAG, "numberFormatException: " + e.toString());
            }
        } else {
            UpimeLog.d(TAG, "createLocalView mLocalUid is null.");
        }
        return localVideoView;
    }

    @Override
    protected View createRemoteView(String uid) {
        UpimeLog.d(TAG, "createRemoteView. uid:"+uid);
        int intUid = Integer.parseInt(uid);
        View remoteVideoView;
        // Low uids get a renderer view in fit mode, so the whole frame shows. Higher uids get a
        // cropped, hidden-mode, unmirrored texture view.
        if (intUid <= SCREEN_SHARE_UID) {
            remoteVideoView = RtcEngine.CreateRendererView(mContext);
            mRtcEngine.setupRemoteVideo(new VideoCanvas(remoteVideoView, Constants.RENDER_MODE_FIT, intUid));
        } else {
            remoteVideoView = RtcEngine.CreateTextureView(mContext);
            mRtcEngine.setupRemoteVideo(new VideoCanvas(remoteVideoView, Constants.RENDER_MODE_HIDDEN, intUid, Constants.VIDEO_MIRROR_MODE_DISABLED));
        }
        return remoteVideoView;
    }

    /*************************************************************
     *  Device Methods
     * *********************************************************/

    /**
     * 是否启用前置摄像头
     * @param front true 切换到前置摄像头
     * @return always true
     */
    @Override
    public boolean switchCamera(boolean front) {
        UpimeLog.d(TAG, "switchCamera. toFront:"+front);
        // The SDK call toggles the camera rather than selecting one, so it runs only when the
        // requested side differs from the tracked flag; repeated requests for the same side do
        // nothing.
        if (mIsFrontCamera != front) {
            mRtcEngine.switchCamera();
            mIsFrontCamera = front;
        }

        return true;
    }

    @Override
    public void leave() {
        // Leaves the channel but keeps the engine, so join can be called again without initEngine.
        mRtcEngine.leaveChannel();
    }

    @Override
    public void updateLocalView(){
    }

    @Override
    public void destroy() {
        UpimeLog.d(TAG, "destroy.");
        // Destroys the SDK engine without leaving the channel first; releaseEngine calls
        // leaveChannel before destroying and also clears mRtcEngine.
        RtcEngine.destroy();
    }
}
