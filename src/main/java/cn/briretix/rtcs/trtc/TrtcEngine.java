/*
 * Adapts the BaseEngine API onto the TRTC SDK's shared TRTCCloud instance. initEngine must run
 * first: it fetches the SDK instance, registers cloudListener and applies audio and, for channel
 * profile 3, video defaults; join then enters a room asynchronously. SDK callbacks arrive in
 * cloudListener and are turned into base-class stats updates, mChannelListener success or failure
 * calls, and mCallBackHandler messages. Per-user stream choices, audio mutes and cached sub-stream
 * views are kept in maps so callbacks can re-apply them when a remote stream appears.
 * releaseEngine stops media, clears that state and destroys the shared SDK instance.
 */
package cn.briretix.rtcs.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import cn.briretix.prtcw.ConstantMethodID;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.rtcs.BaseEngine;

import com.briretix.plogger.upime.UpimeLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public methods return true whether or not the SDK call succeeds; join is the only one that can
 * return false. Failures reach callers through the error-stats lists and listener callbacks
 * instead.
 */
public class TrtcEngine extends BaseEngine {
    /**
     * Null until setupRtcEngine runs inside initEngine, so every method that dereferences it
     * assumes initEngine has already been called; only releaseEngine checks for null.
     */
    private TRTCCloud trtcCloud = null;

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private String TAG =  getClass().getSimpleName();

    /**
     * Remote uid to the stream choice last made for it; onUserVideoAvailable reads it to pick the
     * stream to start, and SMALL is used when a uid has no entry. Sub-stream requests are never
     * stored here.
     */
    private HashMap<String, Integer> mStreamTypeMap = new HashMap<>();
    /**
     * Remote uid to the last mute flag passed to muteRemoteAudioStream, replayed by
     * onUserAudioAvailable so a mute set before that user's audio arrived still takes effect.
     */
    private HashMap<String, Boolean> mAudioStreamMap = new HashMap<>();
    /**
     * Weak references let the UI drop a sub-stream view without this map keeping it alive; once
     * the referent is collected, findSubVideoView returns null and getSubVideoView builds a new
     * view.
     */
    protected HashMap<String, WeakReference<View>> mSubVideoViewCache = new HashMap<>();

    /**
     * Set true only by onConnectionRecovery and cleared on connection loss, reconnect attempts,
     * room exit and releaseEngine; join reads it to report success immediately.
     */
    private boolean mConnectedState = false;
    /**
     * Holds TRTC role constants, not the caller's 0/1 numbering; join sets both fields to the same
     * role and toggleMyRole moves only mCurrentRole ahead of the SDK's confirmation.
     */
    private int mCurrentRole = 0;
    /**
     * The role last confirmed by onSwitchRole, used there to tell which way a switch went and to
     * restore mCurrentRole when a switch fails.
     */
    private int mLastRole = 0;

    /**
     * Set true by a successful onEnterRoom and cleared by onExitRoom and releaseEngine, so a later
     * join call reports success at once.
     */
    private boolean mHasJoined = false;

    public TrtcEngine(String appId, Context context) {
        super(appId, context);
    }

    @Override
    public boolean initEngine(EngineConfig config) {
        UpimeLog.d(TAG, "initEngine. Config=" + config.toString());
        super.initEngine(config);

        setupRtcEngine(config);

        setupAudio();

        // Video is configured only for channel profile 3, the same value join uses to choose the
        // live scene over the voice chat-room scene.
        if (3 == config.channelProfile) {
            setupVideo();
        }
        //默认关闭音视频
        toggleMyAudio(false);
        // Goes through the same path as toggleMyVideo(false): stops the local preview and mutes
        // local video.
        toggleMyVideo(false);

        return true;
    }

    void setupRtcEngine(EngineConfig config) {
        // sharedInstance returns one process-wide SDK object; registering cloudListener routes
        // every SDK callback into the handlers below.
        trtcCloud = TRTCCloud.sharedInstance(mContext);
        UpimeLog.i(TAG, "TrtcEngine version: " + TRTCCloud.getSDKVersion());
        trtcCloud.setListener(cloudListener);

        //trtc log
        if (config.logFile != null && !config.logFile.isEmpty()) {
            // The configured log file name gets a suffix and is used as the SDK's log directory,
            // e.g. "/data/app/log" becomes "/data/app/log.trtc.log". Debug-level SDK logging
            // applies only when a log file is configured.
            TRTCCloud.setLogDirPath(config.logFile + ".trtc.log");
            TRTCCloud.setLogLevel(TRTCCloudDef.TRTC_LOG_LEVEL_DEBUG);
        }
    }

    void setupAudio() {
        // The 300 ms interval drives onUserVoiceVolume. All remote audio starts muted, so callers
        // must unmute users one by one or all together.
        trtcCloud.enableAudioVolumeEvaluation(300);
        trtcCloud.muteAllRemoteAudio(true);

        // Echo cancellation is enabled before noise suppression; both go through the SDK's
        // experimental JSON API and a JSON error is only logged.
        enableAudioAEC();
        enableAudioAns();
    }

    void setupVideo() {
        // With the gravity sensor disabled and encoder rotation fixed at 0, the encoded picture
        // does not follow device rotation; orientation changes only through switchOrientation.
        trtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        // Both encoder streams start in landscape mode; switchOrientation re-applies them with the
        // chosen orientation.
        setBigVideoStream(true);
        trtcCloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        setSmallVideoStream(true);
        trtcCloud.setVideoEncoderMirror(false);

        // Local preview mirroring is turned off, in addition to encoder mirroring.
        TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
        renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
        trtcCloud.setLocalRenderParams(renderParams);

        //默认不显示通话用户视频
        trtcCloud.muteAllRemoteVideoStreams(true);
    }

    @Override
    public boolean join(String uid, String token, String channel) {
        // The token is masked in the log line; the profile printed is the value that picks the app
        // scene below.
        UpimeLog.d(TAG, String.format("Join. uid:%s, token:%s, channel:%s , profile:%d", uid, "***", channel, mConfig.channelProfile));
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // Only Integer.parseInt(mSdkAppId) can throw in this block, so a non-numeric app id makes
        // join return false before entering the room. The room is addressed by strRoomId with
        // numeric roomId 0, so channel is passed as a string.
        try {
            params.strRoomId = channel;
            params.roomId = 0;
            params.sdkAppId = Integer.parseInt(mSdkAppId);
        }catch (NumberFormatException e){
            UpimeLog.e(TAG, "Both Room ID and sdkAppId must be integer for Tencent engine. Input room ID:" + channel + ". Input sdkAppId:" + mSdkAppId);
            return false;
        }
        params.userId = uid;
        params.userSig = token;

        // Config role 0 joins as anchor and any other value as audience. Both role fields are set
        // alike, so the next onSwitchRole compares against the role used to join.
        if(mConfig.role == 0){
            params.role = TRTCCloudDef.TRTCRoleAnchor;
            mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
            mLastRole = TRTCCloudDef.TRTCRoleAnchor;
        }else{
            params.role = TRTCCloudDef.TRTCRoleAudience;
            mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
            mLastRole = TRTCCloudDef.TRTCRoleAudience;
        }

        // Class code is "channel:uid", e.g. "room7:42"; onStatistics sends it with every network
        // report.
        mClassCode = channel + ":" + uid;
        mLocalUid = uid;

        int appScene = TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM;
        if(mConfig.channelProfile == 3){
            appScene = TRTCCloudDef.TRTC_APP_SCENE_LIVE;
        }

        // enterRoom does not block; its result arrives later in onEnterRoom, which calls onSuccess
        // or onFailed.
        trtcCloud.enterRoom(params, appScene);

        // When the engine is already connected or has joined before, success is reported
        // synchronously as well, so the listener can receive onSuccess here and again from
        // onEnterRoom.
        if(mConnectedState && mChannelListener != null){
            mChannelListener.onSuccess();
        }else if(mHasJoined && mChannelListener != null){
            mChannelListener.onSuccess();
        }
        return true;
    }

    @Override
    public boolean setRole(int role) {
        // Only logs; roles are fixed at join from mConfig.role and changed afterwards through
        // toggleMyRole.
        UpimeLog.d(TAG, "setRole. role=" + role);
        return true;
    }

    @Override
    public boolean toggleMyRole(int role) {
        UpimeLog.d(TAG, String.format("toggleMyRole: %s", role));
        // Role 0 becomes anchor and 1 becomes audience; any other value is ignored but still
        // returns true. The outcome is reported by onSwitchRole, which reverts mCurrentRole if the
        // switch fails.
        if(role == 0) {
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
            mCurrentRole = TRTCCloudDef.TRTCRoleAnchor;
        }else if(role == 1){
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
            mCurrentRole = TRTCCloudDef.TRTCRoleAudience;
        }
        return true;
    }

    @Override
    public void leave() {
        // Only asks the SDK to leave; connection and join flags are cleared when onExitRoom fires.
        trtcCloud.exitRoom();
    }

    @Override
    public boolean enableAudio(boolean enabled) {
        UpimeLog.d(TAG, "enableAudio. :" + enabled);
        if(enabled) {
            // audioQuality 0 selects the SDK default quality and any other value the speech
            // profile.
            int quality = mConfig.audioQuality == 0 ? TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT : TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH;
            // Volume evaluation is re-armed before capture starts. Disabling stops capture and
            // also sets the mute flag, so a later muteLocalAudio(false) alone does not restart the
            // microphone.
            trtcCloud.enableAudioVolumeEvaluation(300);
            trtcCloud.startLocalAudio(quality);
            trtcCloud.muteLocalAudio(false);
        }else{
            trtcCloud.stopLocalAudio();
            trtcCloud.muteLocalAudio(true);
        }
        return true;
    }

    @Override
    public boolean muteLocalAudio(boolean mute) {
        // Changes only the send mute flag; it neither starts nor stops capture, which
        // toggleMyAudio and enableAudio control.
        UpimeLog.d(TAG, "muteLocalAudio: " + mute);
        trtcCloud.muteLocalAudio(mute);
        return true;
    }

    @Override
    public boolean toggleMyAudio(boolean enable) {
        // Does the same steps as enableAudio; initEngine calls it with false so the microphone is
        // off after initialisation.
        UpimeLog.d(TAG, "start toggleMyAudio: " + enable);
        int quality = mConfig.audioQuality == 0 ? TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT : TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH;
        if(enable){
            trtcCloud.enableAudioVolumeEvaluation(300);
            trtcCloud.startLocalAudio(quality);
            trtcCloud.muteLocalAudio(false);
        }else{
            trtcCloud.stopLocalAudio();
            trtcCloud.muteLocalAudio(true);
        }
        UpimeLog.d(TAG, "end toggleMyAudio: " + enable);
        return true;
    }

    @Override
    public boolean muteRemoteAudioStream(String uid, boolean muted) {
        UpimeLog.d(TAG, "muteRemoteAudioStream. uid:" + uid + ". mute:" + muted);

        // Stored before the SDK call so onUserAudioAvailable can replay it; a repeated call for
        // the same uid overwrites the earlier flag.
        mAudioStreamMap.put(uid, muted);
        trtcCloud.muteRemoteAudio(uid, muted);
        return true;
    }

    @Override
    public boolean muteAllRemoteAudioStream(boolean muted) {
        UpimeLog.d(TAG, "muteAllRemoteAudioStream. mute:" + muted);

        // Does not touch mAudioStreamMap, so a stored per-user flag is re-applied for that user
        // when onUserAudioAvailable next fires.
        trtcCloud.muteAllRemoteAudio(muted);
        return true;
    }

    @Override
    public boolean enableVideo(boolean enable) {
        // Preview is started before unmuting and stopped before muting; mVideoEnabled is recorded
        // only after the SDK calls.
        UpimeLog.d(TAG, "currentEnable : " + mVideoEnabled + " , localUid: " + mLocalUid +  " , enableVideo : " + enable);

        if(enable) {
            startLocalPreview();
            // An empty mLocalUid uses the uid-less overload; otherwise the big stream is named.
            if(TextUtils.isEmpty(mLocalUid)){
                trtcCloud.muteLocalVideo(false);
            }else{
                trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false);
            }
        }else{
            stopLocalPreview();
            if(TextUtils.isEmpty(mLocalUid)){
                trtcCloud.muteLocalVideo(true);
            }else{
                trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true);
            }
        }

        mVideoEnabled = enable;
        return true;
    }

    @Override
    public boolean startLocalPreview() {
        UpimeLog.d(TAG, "startLocalPreview: " + mLocalUid);

        // Reuses the view already registered for the local uid, otherwise asks getVideoView to
        // make one. getVideoView returns null while mLocalUid is empty, so before join the preview
        // is started with a null view.
        View videoView = findVideoView(mLocalUid);
        if (videoView == null) {
            videoView = getVideoView(mLocalUid, 0);
        }

        // mIsFrontCamera, kept by switchCamera, picks the camera; the cast relies on the view
        // being a TXCloudVideoView, which the create methods in this class produce.
        trtcCloud.startLocalPreview(mIsFrontCamera, (TXCloudVideoView) videoView);

        return true;
    }

    @Override
    public boolean stopLocalPreview() {
        UpimeLog.d(TAG, "stopLocalPreview");
        // Stops the camera preview only; the local video mute flag is left to the callers.
        trtcCloud.stopLocalPreview();
        return true;
    }

    @Override
    public boolean muteLocalVideoStream(boolean muted) {
        UpimeLog.d(TAG, "muteLocalVideoStream : " + muted);

        // Mutes only the big stream; the preview keeps running and the small stream's state is not
        // changed here.
        try {
            trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, muted);
        }catch (NumberFormatException e){
            UpimeLog.e(TAG, "muteLocalVideoStream: " + e.toString());
        }

        return true;
    }

    @Override
    public boolean muteLocalVideoStreamOnly(boolean muted) {
        // Same behaviour as muteLocalVideoStream.
        return muteLocalVideoStream(muted);
    }

    @Override
    public void destroy() {
        // Only logs; SDK teardown happens in releaseEngine.
        UpimeLog.d(TAG, "destroy.");
    }

    @Override
    public boolean toggleMyVideo(boolean enabled) {
        // Same steps as enableVideo but without logging or updating mVideoEnabled; initEngine
        // calls it with false.
        if(enabled) {
            startLocalPreview();
            if(TextUtils.isEmpty(mLocalUid)){
                trtcCloud.muteLocalVideo(false);
            }else{
                trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false);
            }
        }else{
            stopLocalPreview();
            if(TextUtils.isEmpty(mLocalUid)){
                trtcCloud.muteLocalVideo(true);
            }else{
                trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true);
            }
        }
        return true;
    }

    @Override
    public boolean muteRemoteVideoStream(String uid, boolean muted, int streamType) {
        // Caller type 0 maps to BIG, 1 to SMALL, 2 to SUB and any other value to SMALL; only 0 and
        // 1 are stored. For types other than 2 a uid below 11 is forced to BIG: uid "5" with type
        // 1 subscribes to BIG, uid "42" with type 7 to SMALL. Because of the short-circuit, uid is
        // parsed as an integer only for non-SUB requests.
        UpimeLog.d(TAG, "muteRemoteVideoStream. uid:" + uid + ". mute:" + muted + ". streamType: " + streamType);

        // For type 2 the sub-stream view cache replaces this lookup.
        View videoView = findVideoView(uid);

        int resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
        if(streamType == 0) {
            mStreamTypeMap.put(uid, streamType);
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
        }else if(streamType == 1) {
            mStreamTypeMap.put(uid, streamType);
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
        }else if(streamType == 2) {
            videoView = findSubVideoView(uid);
        }else{
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
        }

        //uid小于11的用户固定使用大流
        if (streamType != 2 && Integer.parseInt(uid) < 11) {
            // The caller's original type is still recorded, e.g. 1 for uid "5" even though BIG is
            // subscribed.
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
            mStreamTypeMap.put(uid, streamType);
        }

        // The mute flag is always sent; rendering is stopped or started only when a view exists,
        // so unmuting without a view subscribes to the stream without drawing it.
        if(muted){
            trtcCloud.muteRemoteVideoStream(uid, resStreamType, muted);
            if(videoView !=null){
                trtcCloud.stopRemoteView(uid, resStreamType);
            }
        }else{
            trtcCloud.muteRemoteVideoStream(uid, resStreamType, muted);
            if(videoView != null){
                trtcCloud.startRemoteView(uid, resStreamType, (TXCloudVideoView) videoView);
            }
        }

        return true;
    }

    @Override
    public boolean muteAllRemoteVideoStream(boolean muted) {
        // Affects every remote user at once and leaves mStreamTypeMap unchanged.
        trtcCloud.muteAllRemoteVideoStreams(muted);

        return true;
    }

    @Override
    public boolean setRemoteVideoStreamType(String uid, int streamType) {
        UpimeLog.d(TAG, "setRemoteVideoStreamType. uid:" + uid + ". type:" + streamType);
        // Types 0 and 1 are recorded in mStreamTypeMap; type 2 asks for the sub stream without
        // recording it; any other type makes no SDK call, leaving ret 0 so nothing is reported.
        int ret = 0;
        if(streamType == 0) {
            ret = trtcCloud.setRemoteVideoStreamType(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            mStreamTypeMap.put(uid, 0);
        }else if(streamType == 1) {
            ret = trtcCloud.setRemoteVideoStreamType(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
            mStreamTypeMap.put(uid, 1);
        }else if(streamType == 2) {
            ret = trtcCloud.setRemoteVideoStreamType(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        }

        // A negative SDK result is sent to the error stats as a two-element list: method id first,
        // then a message with the code.
        if (ret < 0){
            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.setRemoteVideoStreamType);
            arrayList.add("setRemoteVideoStreamType failed : " + ret);
            updateErrorCodeStats(arrayList);
        }

        return true;
    }

    @Override
    public boolean setMirror(String uid, boolean isMirror, int type) {
        UpimeLog.d(TAG, "setMirror. uid:" + uid + ". mirror:" + isMirror + ". streamType: " + type);
        // "local" is an alias for mLocalUid, which must already be set by join because it is
        // compared with equals below.
        if("local".equals(uid)){
            uid = mLocalUid;
        }

        View videoView = null;
        int resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
        if(type == 2) {
            resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
            videoView = findSubVideoView(uid);
        }else{
            videoView = findVideoView(uid);
        }

        // Nothing is applied when no view is registered for the uid. The local uid changes local
        // render params and ignores the stream type; any other uid changes that user's remote
        // render params.
        if (videoView != null) {
            if(mLocalUid.equals(uid)){
                TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
                renderParams.mirrorType = isMirror ? TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE : TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;

                trtcCloud.setLocalRenderParams(renderParams);
            }else {
                TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
                renderParams.mirrorType = isMirror ? TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE : TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;

                trtcCloud.setRemoteRenderParams(uid, resStreamType, renderParams);
            }
        } else {
            UpimeLog.e(TAG, "setMirror, invalid uid:" + uid);
        }
        return true;
    }

    @Override
    public boolean setRenderMode(String uid, int scaleType, int type) {
        UpimeLog.d(TAG, "setRenderMode. uid:" + uid + ". mode:" + scaleType);
        if("local".equals(uid)){
            uid = mLocalUid;
        }

        // For non-sub types the choice is recorded before the view lookup, so it is stored even
        // when no view exists: type 0 stores 0 and every other type stores 1.
        if(type != 2) {
            if(type == 0) {
                mStreamTypeMap.put(uid, 0);
            }else {
                mStreamTypeMap.put(uid, 1);
            }
        }


        View videoView = null;
        if(type == 2) {
            videoView = findSubVideoView(uid);
        }else{
            videoView = findVideoView(uid);
        }

        if (videoView != null) {
            // scaleType 1 passes mode 1 to the view; every other value passes mode 0.
            int mode = scaleType == 1 ? 1 : 0;
            TXCloudVideoView txCloudVideoView = ((TXCloudVideoView) videoView);
            txCloudVideoView.setRenderMode(mode);
        } else {
            UpimeLog.e(TAG, "setRenderMode, invalid uid:" + uid);
        }
        return true;
    }

    @Override
    public View getVideoView(String uid, int streamType) {
        UpimeLog.d(TAG, "getVideoView " + mLocalUid + " , uid:" + uid);
        // "local" becomes mLocalUid; if either uid is still empty, no view is returned, so no view
        // can be made before join.
        if("local".equals(uid)){
            uid = mLocalUid;
        }
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(mLocalUid)){
            return null;
        }

        // Sub-stream views come from this class's weak cache; other stream types defer to
        // BaseEngine and the result is cast to TXCloudVideoView.
        if(streamType == 2) {
            return getSubVideoView(uid);
        }else{
            TXCloudVideoView videoView = (TXCloudVideoView) super.getVideoView(uid, streamType);
            UpimeLog.d(TAG, "getVideoView "+ videoView);
            return videoView;
        }
    }

    public View findSubVideoView(String uid){
        // Pure lookup: returns null when the uid has no entry or its view has been collected, and
        // never creates a view.
        View subVideoView = null;
        //优先重用subVideoView
        if((mSubVideoViewCache.get(uid) != null) && !(mSubVideoViewCache.get(uid).get() == null)) {
            subVideoView = mSubVideoViewCache.get(uid).get();
        }
        UpimeLog.d(TAG, "findSubVideoView: " + subVideoView );

        return subVideoView;
    }

    public View getSubVideoView(String uid){
        UpimeLog.d(TAG, "getSubVideoView " + mLocalUid + " , uid:" + uid);
        if("local".equals(uid)){
            uid = mLocalUid;
        }
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(mLocalUid)){
            return null;
        }

        // A cached view is reused before a new one is built, so repeated calls for the same uid
        // keep one sub-stream renderer.
        View subVideoView = findSubVideoView(uid);

        if(subVideoView != null) {
            //view 被占用，先发送removeView
            if (subVideoView.getParent() != null) {
                ((ViewGroup) subVideoView.getParent()).removeView(subVideoView);
            }
            // The view was detached from any old parent above, so the caller can add it to a new
            // ViewGroup without Android rejecting a child that already has a parent.
            UpimeLog.d(TAG, "reuseSubVideoView. uid:" + uid);
        }

        if(subVideoView == null) {
            // A new view starts rendering the SUB stream at creation and is cached only weakly, so
            // the caller must hold it.
            subVideoView = createRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            mSubVideoViewCache.put(uid, new WeakReference<>(subVideoView));
        }

        UpimeLog.d(TAG, "getVideoView with streamType: " + subVideoView);
        return subVideoView;
    }

    @Override
    public void updateLocalView() {
        // Rebinds the SDK's local preview to the current local view; does nothing if none is
        // registered. onFirstVideoFrame does the same for the first local frame.
        View videoView = findVideoView(mLocalUid);
        if (videoView != null) {
            UpimeLog.d(TAG, "updateLocalView. trtc cloud updateLocalView.");
            trtcCloud.updateLocalView((TXCloudVideoView) videoView);
        }
    }

    @Override
    protected View createLocalView() {
        UpimeLog.d(TAG, "createLocalView");
        // LocalVideoView adds its own TextureView, so local preview renders through a TextureView
        // like the remote views.
        TXCloudVideoView trtcLocalView = new LocalVideoView(mContext);
        trtcLocalView.setRenderMode(0);

        return trtcLocalView;
    }

    @Override
    protected View createRemoteView(String uid) {
        UpimeLog.d(TAG, "createRemoteView. uid:" + uid);
        // Picks the stream from the uid: "3" gets BIG, "42" gets SMALL. The uid must parse as an
        // integer or Integer.parseInt throws.
        return createRemoteView(uid, (Integer.parseInt(uid) < 11) ? TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG : TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
    }

    private View createRemoteView(String uid, int type) {
        UpimeLog.d(TAG, "createRemoteView. uid:" + uid + " , streamType: " + type);
        // Each remote view wraps a fresh TextureView and starts mode 0, the same mode
        // createLocalView uses.
        TXCloudVideoView trtcRemoteView = new TXCloudVideoView(mContext);
        trtcRemoteView.addVideoView(new TextureView(mContext));
        trtcRemoteView.setRenderMode(0);

        // Subscription starts as soon as the view is built. The main-stream type is stored so
        // onUserVideoAvailable restarts the same stream, while SUB is never stored.
        trtcCloud.startRemoteView(uid, type, trtcRemoteView);
        if (type != TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            mStreamTypeMap.put(uid, type);
        }
        UpimeLog.d(TAG, "createRemoteView, uid:" + uid + " , streamType end: " + type);

        return trtcRemoteView;
    }

    @Override
    public boolean switchCamera(boolean toFront) {
        UpimeLog.d(TAG, "switchCamera. toFront:" + toFront);
        // The SDK is called only when the requested camera differs from the current one, so
        // repeated calls with the same value do nothing.
        if(mIsFrontCamera != toFront) {
            trtcCloud.getDeviceManager().switchCamera(toFront);
            mIsFrontCamera = toFront;
        }

        return true;
    }

    protected void addSubVideoView(String uid, View view){
        UpimeLog.d(TAG, "addSubVideoView: " + uid + " , view: " + view);
        // Leaves exactly one weak entry for the uid, pointing at the given view.
        if((mSubVideoViewCache.get(uid) != null) ) {
            mSubVideoViewCache.remove(uid);
        }

        mSubVideoViewCache.put(uid, new WeakReference<>(view));
    }

    @Override
    public void releaseEngine() {
        UpimeLog.d(TAG, "releaseEngine");
        // The base class is released first. SDK media is stopped only if initEngine ever created
        // the instance, in the order audio, preview, remote views, then room exit.
        super.releaseEngine();
        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            trtcCloud.stopAllRemoteView();
            trtcCloud.exitRoom();
        }

        // Stream and audio choices and both connection flags are reset so a later join starts
        // fresh. After destroySharedInstance, setupRtcEngine must run again through initEngine to
        // get a new SDK instance.
        mStreamTypeMap.clear();
        mAudioStreamMap.clear();
        mConnectedState = false;
        mHasJoined = false;
        TRTCCloud.destroySharedInstance();
    }

    @Override
    public void releaseVideoView(String uid, int streamType){
        UpimeLog.d(TAG, "releaseVideoView. uid:" + uid + " , streamType: " + streamType);
        // Only sub-stream views are handled: the SUB stream is muted and its cache entry dropped.
        // Other stream types and uids without a cached sub view do nothing here.
        if(streamType == 2 && findSubVideoView(uid) != null) {
            trtcCloud.muteRemoteVideoStream(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, true);
            mSubVideoViewCache.remove(uid);
        }
    }

    void setSmallVideoStream(boolean toLandscape){
        // The small stream is fixed at 15 fps and 200 kbps with adaptive resolution; its size
        // comes from getVideoDimension(mConfig.lowResolution).
        TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
        param.videoFps = 15;
        param.videoResolution = getVideoDimension(mConfig.lowResolution);
        param.videoBitrate = 200;
        param.enableAdjustRes = true;
        param.videoResolutionMode = !toLandscape ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;

        // A negative result is reported to the error stats in the same two-element layout as
        // setRemoteVideoStreamType.
        int ret = trtcCloud.enableEncSmallVideoStream(true, param);
        if (ret < 0){
            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.enableEncSmallVideoStream);
            arrayList.add("enableEncSmallVideoStream failed : " + ret);
            updateErrorCodeStats(arrayList);
        }

        // A custom low resolution is also pushed through the experimental API, with width and
        // height swapped in portrait: 320x180 is sent as 320x180 in landscape and as 180x320 in
        // portrait.
        if(mConfig.customLowResolution != null) {
            JSONObject apiObj = new JSONObject();
            try {
                apiObj.put("api", "setVideoEncodeParamEx");

                JSONObject params = new JSONObject();
                params.put("videoWidth", toLandscape ? mConfig.customLowResolution.width : mConfig.customLowResolution.height);
                params.put("videoHeight", toLandscape ? mConfig.customLowResolution.height : mConfig.customLowResolution.width);
                params.put("videoFps", 15);
                params.put("videoBitrate", 200);
                params.put("streamType", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);

                apiObj.put("params", params);

                UpimeLog.d(TAG, "setSmallVieoStream: " + apiObj.toString());
                trtcCloud.callExperimentalAPI(apiObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    void setBigVideoStream(boolean toLandscape){
        // A custom high resolution is sent only through the experimental API at 15 fps with
        // rcMethod 2 and no bitrate, using the same portrait width and height swap as the small
        // stream. Otherwise the standard encoder params apply, with the size from
        // getVideoDimension(mConfig.highResolution).
        if(mConfig.customHighResolution != null) {
            JSONObject apiObj = new JSONObject();
            try {
                apiObj.put("api", "setVideoEncodeParamEx");

                JSONObject params = new JSONObject();
                params.put("videoWidth", toLandscape ? mConfig.customHighResolution.width : mConfig.customHighResolution.height);
                params.put("videoHeight", toLandscape ? mConfig.customHighResolution.height : mConfig.customHighResolution.width);
                params.put("videoFps", 15);
                params.put("streamType", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                params.put("rcMethod", 2);

                apiObj.put("params", params);

                UpimeLog.d(TAG, "setBigVideoStream: " + apiObj.toString());
                trtcCloud.callExperimentalAPI(apiObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
            param.videoResolutionMode = !toLandscape ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
            param.videoFps = 15;
            param.videoResolution = getVideoDimension(mConfig.highResolution);
            param.enableAdjustRes = true;

            trtcCloud.setVideoEncoderParam(param);
        }
    }

    //噪声消除
    private void enableAudioAns(){
        // Noise suppression is switched on at level 100 through the SDK's experimental JSON call;
        // a JSON build failure is logged and the SDK is not called.
        JSONObject apiObj = new JSONObject();
        try {
            apiObj.put("api", "enableAudioANS");

            JSONObject params = new JSONObject();
            params.put("enable", 1);
            params.put("level", 100);

            apiObj.put("params", params);

            UpimeLog.d(TAG, "enableAudioAns: " + apiObj.toString());
            trtcCloud.callExperimentalAPI(apiObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            UpimeLog.e(TAG, "enableAudioAns: " + e.toString());
        }
    }

    //回声消除
    private void enableAudioAEC(){
        // Sent as a separate experimental call from noise suppression; JSON errors are logged and
        // skipped the same way.
        JSONObject apiObj = new JSONObject();
        try {
            apiObj.put("api", "enableAudioAEC");

            JSONObject params = new JSONObject();
            params.put("enable", 1);
            params.put("level", 100);

            apiObj.put("params", params);

            UpimeLog.d(TAG, "enableAudioAEC: " + apiObj.toString());
            trtcCloud.callExperimentalAPI(apiObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            UpimeLog.e(TAG, "enableAudioAEC: " + e.toString());
        }
    }

    @Override
    public void switchOrientation(boolean toLandscape) {
        UpimeLog.d(TAG, "switchOrientation: " + toLandscape);

        // The small stream is re-encoded before the big one for the new orientation.
        setSmallVideoStream(toLandscape);
        setBigVideoStream(toLandscape);

        // Local render params are reset to rotation 0 with mirroring off, which undoes any earlier
        // setMirror on the local view.
        TRTCCloudDef.TRTCRenderParams renderParams = new TRTCCloudDef.TRTCRenderParams();
        renderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        //默认关闭镜像
        renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;

        trtcCloud.setLocalRenderParams(renderParams);
    }

    //配置的分辨率编号转换为TRTC的分辨率值
    private int getVideoDimension(int resolution) {
        // Maps config codes to the SDK resolution values this engine uses: 0 and 5 give 62, 1 and
        // 4 give 60, 2 gives 52, 6 gives 64, 7 gives 50, 100–101 give 104, 102–103 give 108,
        // 104–106 give 112. Every other code, including 3, 8 and negatives, falls through to 56.
        if (resolution != 0) {
            if (resolution != 1) {
                if (resolution == 2) {
                    return 52;
                }
                if (resolution != 4) {
                    if (resolution != 5) {
                        if (resolution != 6) {
                            if (resolution != 7) {
                                switch (resolution) {
                                    case 100:
                                    case 101:
                                        return 104;
                                    case 102:
                                    case 103:
                                        return 108;
                                    case 104:
                                    case 105:
                                    case 106:
                                        return 112;
                                    default:
                                        return 56;
                                }
                            }
                            return 50;
                        }
                        return 64;
                    }
                    return 62;
                }
            }
            return 60;
        }
        return 62;
    }

    /**
     * Held in a final field and registered in setupRtcEngine, so it lives as long as the engine;
     * its handlers read and write the outer engine's fields and maps.
     */
    private final TRTCCloudListener cloudListener = new TRTCCloudListener() {

        // Maps SDK quality to a 1–5 scale where higher is worse: GOOD gives 2, POOR 3, BAD and
        // VBAD 4, DOWN 5, and any unlisted value 1. UNKNOWN sends nothing.
        private void updateNetworkState(String uid, int stateCode) {
            switch (stateCode) {
                case TRTCCloudDef.TRTC_QUALITY_UNKNOWN:
                    break;
                case TRTCCloudDef.TRTC_QUALITY_GOOD:
                    updateNetworkStats(uid, 2);
                    break;
                case TRTCCloudDef.TRTC_QUALITY_POOR:
                    updateNetworkStats(uid, 3);
                    break;
                case TRTCCloudDef.TRTC_QUALITY_BAD:
                case TRTCCloudDef.TRTC_QUALITY_VBAD:
                    updateNetworkStats(uid, 4);
                    break;
                case TRTCCloudDef.TRTC_QUALITY_DOWN:
                    updateNetworkStats(uid, 5);
                    break;
                default:
                    updateNetworkStats(uid, 1);
            }
        }

        @Override
        public void onNetworkQuality(final TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            // The local quality is reported under its own userId and also under "0", the key
            // onUserVoiceVolume uses for the local user. Each non-null remote entry is then
            // reported under its uid.
            if (trtcQuality != null) {
                updateNetworkState(trtcQuality.userId, trtcQuality.quality);
                updateNetworkState(String.valueOf(0), trtcQuality.quality);
            }

            if (arrayList != null && !arrayList.isEmpty()) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i) != null) {
                        updateNetworkState(arrayList.get(i).userId, arrayList.get(i).quality);
                    }
                }
            }
        }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
            UpimeLog.d(TAG, "onSwitchRole: " + errMsg + " , errCode: " + errCode);

            // Nothing is sent and no role bookkeeping happens unless mCallBackHandler is set.
            // Message what 1001 carries the old and new role in the caller's numbering (0 anchor,
            // 1 audience).
            if(mCallBackHandler != null) {
                final Message msg = new Message();
                msg.what = 1001;
                // On success with no actual change, arg1 and arg2 stay at the Message defaults of
                // 0 and mLastRole is not updated. On failure both are -1 and mCurrentRole falls
                // back to the last confirmed role.
                if (0 == errCode) {
                    if ((mLastRole == TRTCCloudDef.TRTCRoleAnchor) && (mCurrentRole == TRTCCloudDef.TRTCRoleAudience)) {
                        msg.arg1 = 0;
                        msg.arg2 = 1;
                        mLastRole = mCurrentRole;
                    } else if ((mLastRole == TRTCCloudDef.TRTCRoleAudience) && (mCurrentRole == TRTCCloudDef.TRTCRoleAnchor)) {
                        msg.arg1 = 1;
                        msg.arg2 = 0;
                        mLastRole = mCurrentRole;
                    }
                } else {
                    msg.arg1 = -1;
                    msg.arg2 = -1;
                    //角色切换失败，恢复为之前的角色
                    mCurrentRole = mLastRole;
                }
                mCallBackHandler.sendMessage(msg);
            }
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            // A null userId and the local uid are both reported under "0". Volume is scaled by
            // 100/255 with integer division, e.g. 128 becomes 50 and 255 becomes 100. An empty
            // list sends nothing.
            Map<String, Integer> heighUsers = new HashMap<>();
            for (TRTCCloudDef.TRTCVolumeInfo userVolume:userVolumes) {
                String uid = userVolume.userId == null ? "0" : userVolume.userId; //本人, UID传空
                int volume = userVolume.volume * 100 / 255;
                if(uid.equals(mLocalUid)){
                    heighUsers.put("0", volume);
                }else{
                    heighUsers.put(uid, volume);
                }
            }

            if (!heighUsers.isEmpty()) {
                updateVolumeStats(heighUsers);
            }
        }

        @Override
        public void onStatistics(TRTCStatistics statis) {
            // The worse of app and system CPU and of upstream and downstream loss are used.
            int cpu = Math.max(statis.appCpu, statis.systemCpu);
            int rtt = statis.rtt;
            int lossRate = Math.max(statis.upLoss,statis.downLoss);
            // Quality starts at 1, becomes 2 above 50 ms RTT and gains one point each above 100
            // and 150 ms RTT and above 10, 20 and 30 loss, giving 1 to 7. For example, RTT 120
            // with loss 25 gives 3 from RTT plus 2 from loss, which is 5.
            int quality = 1;
            if(rtt > 50){
                quality = 2;
            }
            if(rtt > 100){
                quality++;
            }
            if(rtt > 150){
                quality++;
            }
            if(lossRate > 10){
                quality++;
            }
            if(lossRate > 20){
                quality++;
            }
            if(lossRate > 30){
                quality++;
            }
            if(quality > 2){
                UpimeLog.d(TAG, "networkQuality--" + quality);
            }

            // Sent as strings in fixed order: quality, RTT, CPU, loss, then the class code set by
            // join.
            List<String> networkStats = new ArrayList<String>();
            networkStats.add(""+quality);
            networkStats.add(""+rtt);
            networkStats.add(""+cpu);
            networkStats.add(""+lossRate);
            networkStats.add(mClassCode);
            updateNetworkStats(networkStats);
        }

        @Override
        public void onRemoteUserEnterRoom(String uid) {
            UpimeLog.d(TAG, "onRemoteUserEnterRoom. uid:" + uid);

            // Only recorded in the error stats; no view or subscription is created when a user
            // enters.
            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.onRemoteUserEnterRoom);
            arrayList.add("onRemoteUserEnterRoom. uid:" + uid);
            updateErrorCodeStats(arrayList);
        }

        @Override
        public void onRemoteUserLeaveRoom(String uid, int reason) {
            UpimeLog.d(TAG, "onRemoteUserLeaveRoom. uid:" + uid + ". reason:" + reason);

            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.onRemoteUserLeaveRoom);
            arrayList.add("onRemoteUserLeaveRoom. uid:" + uid + " , reason: " + reason);
            updateErrorCodeStats(arrayList);

            // Reason 1 also reports the uid with network state 5, the value updateNetworkState
            // uses for a DOWN quality.
            if (reason == 1){
                updateNetworkStats(uid, 5);
            }
        }

        @Override
        public void onUserVideoAvailable(String uid, boolean available) {
            UpimeLog.d(TAG, "onUserVideoAvailable. uid:" + uid + ". Available:" + available);

            // The stored choice wins over the SMALL default, but a uid below 11 always gets BIG;
            // the uid must parse as an integer.
            int resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL; //默认小流
            if (mStreamTypeMap.get(uid) != null) {
                resStreamType = mStreamTypeMap.get(uid);
            }

            //uid小于11的用户固定使用大流
            if(Integer.parseInt(uid) < 11){
                resStreamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
            }

            // Only a newly available stream with an existing view is bound. The stream is started
            // and then unmuted because setupVideo muted all remote video; unavailable events are
            // ignored.
            if (available) {
                View videoView = findVideoView(uid);
                UpimeLog.d(TAG,"onUserVideoAvailable findVideoView: " + videoView + " , resStreamType: " + resStreamType);
                if (videoView != null) {
                    trtcCloud.startRemoteView(uid, resStreamType, (TXCloudVideoView) videoView);
                    trtcCloud.muteRemoteVideoStream(uid, resStreamType, false);
                }
            }
        }

        @Override
        public void onUserSubStreamAvailable(String uid, boolean available) {
            UpimeLog.d(TAG, "onUserSubStreamAvailable. uid:" + uid + ". available:" + available);

            // Unlike the main stream, a missing sub-stream view is created here and cached, and
            // the SUB stream is then unmuted in either case.
            if(available) {
                View videoView = findSubVideoView(uid);

                UpimeLog.d(TAG, "onUserSubStreamAvailable. videoView:" + videoView);

                if (videoView != null) {
                    trtcCloud.startRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, (TXCloudVideoView) videoView);
                    UpimeLog.d(TAG, "onUserSubStreamAvailable updateRemoteView subStream : " + uid);
                }else{
                    videoView = createRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);

                    UpimeLog.d(TAG, "onUserSubStreamAvailable. add VideoView." + uid + " , subView: " + videoView);
                    addSubVideoView(uid, videoView);
                }

                trtcCloud.muteRemoteVideoStream(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, false);
            }else{//取消视频，直接停止订阅视频
                // The cached view is kept after stopping, so the next available event reuses it;
                // uids without a cached view do nothing.
                View videoView = findSubVideoView(uid);
                UpimeLog.d(TAG, "onUserSubStreamAvailable. remove subVideoView." + uid + " , subView: " + videoView);
                if(videoView != null){
                    trtcCloud.stopRemoteView(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                    trtcCloud.muteRemoteVideoStream(uid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, true);
                }
            }

        }

        @Override
        public void onUserAudioAvailable(String uid, boolean available) {
            UpimeLog.d(TAG, "onUserAudioAvailabe: " + uid  + " , available: " + available);

            // Replays only a flag set earlier through muteRemoteAudioStream; other users keep the
            // state left by muteAllRemoteAudio, which setupAudio sets to muted.
            Boolean muted = mAudioStreamMap.get(uid);
            if(muted != null) {
                muteRemoteAudioStream(uid , muted);
            }
        }

        @Override
        public void onCameraDidReady() {
            UpimeLog.d(TAG, "onCameraDidReady.");

            // Device stats use a two-element list of category then code, as onError does: camera
            // is 2, and 0 in the code slot marks the device ready.
            List<Object> arrayList = new ArrayList<>();
            arrayList.add(2);
            arrayList.add(0);
            updateDeviceCodeStats(arrayList);

        }

        @Override
        public void onMicDidReady() {
            UpimeLog.d(TAG, "onMicDidReady.");

            // Same layout as onCameraDidReady with category 1, the category onError uses for audio
            // errors.
            List<Object> arrayList = new ArrayList<>();
            arrayList.add(1);
            arrayList.add(0);
            updateDeviceCodeStats(arrayList);

        }

        @Override
        public void onFirstVideoFrame(String uid, int streamType, int width, int height) {
            UpimeLog.d(TAG, "onFirstVideoFrame. uid:" + uid + ". width:" + width + ". Height:" + height);

            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.onFirstVideoFrame);
            arrayList.add("onFirstVideoFrame. uid:" + uid + " , streamType: " + streamType+ " , width: " + width + " , height: " + height);
            updateErrorCodeStats(arrayList);

            // An empty uid is treated as the local stream, so the local preview is rebound to its
            // current view once the first local frame arrives.
            if(TextUtils.isEmpty(uid)){
                View videoView = findVideoView(mLocalUid);
                if (videoView != null) {
                    UpimeLog.d(TAG, "onFirstVideoFrame. updateLocalView.");
                    trtcCloud.updateLocalView((TXCloudVideoView) videoView);
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            UpimeLog.e(TAG, "Error : " + errCode + " , msg: " + errMsg);

            // Every error goes to the error stats; errors listed in isAudioError or isVideoError
            // also go to device stats under category 1 or 2.
            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.ERRORING);
            arrayList.add("Error : " + errCode + " , msg: " + errMsg + " ,extraInfo: " + extraInfo);
            updateErrorCodeStats(arrayList);

            if(isAudioError(errCode)){//音频
                List<Object> list = new ArrayList<>();
                list.add(1);
                list.add(errCode);
                updateDeviceCodeStats(list);
            }else if(isVideoError(errCode)){//视频
                List<Object> list = new ArrayList<>();
                list.add(2);
                list.add(errCode);
                updateDeviceCodeStats(list);
            }
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            UpimeLog.w(TAG, "Warning : " + warningCode + ", msg: " + warningMsg);

            // Warnings only go to the error stats and do not change engine state.
            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.WARNING);
            arrayList.add("Warning : " + warningCode + ", msg: " + warningMsg + " , extraInfo: " + extraInfo);
            updateErrorCodeStats(arrayList);
        }

        @Override
        public void onConnectionLost() {
            // Connection loss is reported to the channel listener as onFailed(0).
            mConnectedState = false;
            UpimeLog.d(TAG, "onConnectionLost.");

            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.onConnectionLost);
            arrayList.add("onConnectionLost.");
            updateErrorCodeStats(arrayList);

            if(mChannelListener != null)
                mChannelListener.onFailed(0);
        }

        @Override
        public void onTryToReconnect() {
            UpimeLog.d(TAG, "onTryToReconnect.");
            // A reconnect attempt only clears the flag and sends connect state 1002; the channel
            // listener is not called.
            mConnectedState = false;

            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.onTryToReconnect);
            arrayList.add("onTryToReconnect.");
            updateErrorCodeStats(arrayList);

            updateConnectStats(1002);
        }

        @Override
        public void onConnectionRecovery() {
            // Recovery sets the flag that lets a later join report success at once, and sends
            // connect state 1001.
            mConnectedState = true;
            UpimeLog.d(TAG, "onConnectionRecovery.");

            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.onConnectionRecovery);
            arrayList.add("onConnectionRecovery.");
            updateErrorCodeStats(arrayList);

            if(mChannelListener != null)
                mChannelListener.onSuccess();

            updateConnectStats(1001);
        }

        @Override
        public void onExitRoom(int reason) {
            // Both flags are cleared so a later join waits for onEnterRoom. Handler message what
            // 1002 carries the SDK reason in arg1, separate from the role message 1001.
            mConnectedState = false;
            mHasJoined = false;
            UpimeLog.d(TAG, "onExitRoom: " + reason);

            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.onExitRoom);
            arrayList.add("onExitRoom: " + reason);
            updateErrorCodeStats(arrayList);

            if(mCallBackHandler != null) {
                final Message msg = new Message();
                msg.what = 1002;
                msg.arg1 = reason;
                mCallBackHandler.sendMessage(msg);
            }
        }

        @Override
        public void onEnterRoom(long result) {
            UpimeLog.d(TAG, "onEnterRoom: " + result);

            List<Object> arrayList = new ArrayList<>(2);
            arrayList.add(ConstantMethodID.TRTC + ConstantMethodID.onEnterRoom);
            arrayList.add("onEnterRoom :" + result);
            updateErrorCodeStats(arrayList);

            // A non-negative result counts as success and sets mHasJoined; a negative result is
            // passed to onFailed narrowed to int. mConnectedState is not changed here.
            if(result >= 0){
                if(mChannelListener != null)
                    mChannelListener.onSuccess();
                mHasJoined = true;
            }else if (result < 0){
                if(mChannelListener != null)
                    mChannelListener.onFailed((int) result);
            }
        }
    };

    //麦克风及音频设备相关的错误码
    private boolean isAudioError(int errCode){
        // Membership test only; any code not listed returns false, and onError then skips device
        // stats for it.
        switch (errCode){
            case -1302:
            case -1317:
            case -1318:
            case -1319:
            case -1304:
            case -1306:
                return true;
        }
        return false;
    }

    //摄像头相关的错误码
    private boolean isVideoError(int errCode){
        // Shares no codes with isAudioError, so the order of the two checks in onError does not
        // change which category a code gets.
        switch (errCode){
            case -1301:
            case -1314:
            case -1315:
            case -1316:
            case -1327:
            case -1328:
                return true;
        }
        return false;
    }

    /**
     * Static, so it holds no reference to the engine; the TextureView added in the constructor is
     * what the local preview draws into.
     */
    private static class LocalVideoView extends TXCloudVideoView{

        public LocalVideoView(Context context) {
            super(context);

            TextureView videoView = new TextureView(context);
            addVideoView(videoView);
        }

    }
}
