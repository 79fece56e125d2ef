/*
 * Runs an Agora RtcEngine session for a live class behind the AVBase interface. The constructor
 * takes the channel credentials from a JSONArray, and init() builds and configures the engine,
 * attaches a local renderer and joins the channel. Engine callbacks arrive through
 * mRtcEventHandler; they attach remote users to VideoViews or to a full-screen share view on the
 * UI thread, and they report volume and network figures through helpers from AVBase. Remote
 * streams start muted and are unmuted per stream by playRtcStream. Inherited flags such as isCast,
 * isSpeaker, upimeRole and mOnlineMode must be set before init(), because only initEngine reads
 * them.
 */
package com.briretix.plasoliveclassandroidsdk.access;

import android.app.Activity;
import android.text.TextUtils;

import com.briretix.plasoliveclassandroidsdk.RtcStreamInfo;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.MyAgoraTextureView;
import com.briretix.plasoliveclassandroidsdk.view.VideoView;
import com.briretix.plogger.upime.UpimeLog;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.video.VideoEncoderConfiguration;

import org.json.JSONArray;
import org.json.JSONException;

public class AgoraOperation extends AVBase {
    private static final String TAG = "com.briretix.plasoliveclassandroidsdk.access.AgoraOperation";

    Activity mActivity;
    RtcEngine mRtcEngine;
    AgoraTextureView localView;
    String appId;
    String chanelName;
    String token;

    public static final int MODE_COMMUNICATION = 0x0000;
    public static final int MODE_LIVE = 0x0001;

    /**
     * Reads fixed positions of the array: 5 is the app id, 2 the user id, 4 the channel name and 3
     * the token. userId keeps its JSON type, but later code casts it to Integer, so it must arrive
     * as a JSON integer. An array with fewer than six entries makes get throw JSONException.
     */
    public AgoraOperation(Activity activity, JSONArray data) throws JSONException {
        mActivity = activity;
        appId = data.get(5).toString();
        userId = data.get(2);
        chanelName = data.get(4).toString();
        token = data.get(3).toString();
    }

    @Override
    public void init() {
        // Any failure inside initEngine is caught there and can leave mRtcEngine null, which is
        // why most methods below check it first.
        initEngine();
    }

    @Override
    public Object getUserId() {
        return userId;
    }


    @Override
    public void enableVideo(boolean flag) {
        // Turns local capture on and unmutes publishing together, or stops capture and mutes
        // together. The return codes are only logged.
        UpimeLog.d(TAG, "call enableVideo:" + flag);
        if (mRtcEngine != null) {
            int ret1 = mRtcEngine.enableLocalVideo(flag);
            UpimeLog.d(TAG, "enableLocalVideo 结果 " + ret1);
            int ret2 = mRtcEngine.muteLocalVideoStream(!flag);
            UpimeLog.d(TAG, "muteLocalVideoStream 结果 " + ret2);
        }
    }

    @Override
    public void enableAudio(boolean flag) {
        UpimeLog.d(TAG, "call enableAudio:" + flag);
        if (mRtcEngine != null) {
            int ret1 = mRtcEngine.enableLocalAudio(flag);
            UpimeLog.d(TAG, "enableLocalAudio 结果 " + ret1);
            int ret2 = mRtcEngine.muteLocalAudioStream(!flag);
            UpimeLog.d(TAG, "muteLocalAudioStream 结果 " + ret2);
        }
    }

    @Override
    public void setBigStream(VideoView view) {
        // The view's tag must be the Integer uid that setRemoteVedio stores. Any other tag type
        // makes the cast throw ClassCastException, and a null tag fails when it is unboxed.
        if (mRtcEngine != null)
            mRtcEngine.setRemoteVideoStreamType((Integer) view.getTag(), io.agora.rtc.Constants.VIDEO_STREAM_HIGH);
    }

    @Override
    public void setSmallStream(VideoView view) {
        if (mRtcEngine != null)
            mRtcEngine.setRemoteVideoStreamType((Integer) view.getTag(), io.agora.rtc.Constants.VIDEO_STREAM_LOW);


    }

    @Override
    public void setClientRole(int role) {
        // The role value goes to the engine unchanged.
        if (mRtcEngine != null)
            mRtcEngine.setClientRole(role);
    }

    @Override
    public void playRtcStream(RtcStreamInfo rtcStreamInfo, String defaultVideoStream) {
        super.playRtcStream(rtcStreamInfo, defaultVideoStream);

        // -1 marks a uid that did not parse. A non-numeric uid leaves it at -1 and skips the mute
        // calls, and so does a uid string that parses to -1.
        int uid = -1;
        try {
            uid = Integer.parseInt(rtcStreamInfo.uid);
        } catch (NumberFormatException e) {

        }
        if (uid != -1) {
            if (mRtcEngine != null) {
                // The flags are inverted because the engine takes a mute flag. For example,
                // video=true, audio=false unmutes the video and mutes the audio.
                mRtcEngine.muteRemoteVideoStream(uid, !rtcStreamInfo.video);
                mRtcEngine.muteRemoteAudioStream(uid, !rtcStreamInfo.audio);
            }
        }
    }

    @Override
    public void close() {
        if (mRtcEngine != null) {
            // Leaves the channel before destroying the static engine instance; the onLeaveChannel
            // callback below finishes the activity.
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();

        }
    }

    @Override
    public String getBase64() {
        // Needs init to have reached the creation of localView; before that localView is null.
        return Res.bitmap2String(localView.getBitmap());
    }

    @Override
    public void changeCamera() {
        // Unlike the methods above there is no null check, so this needs an engine created by
        // init.
        int ret = mRtcEngine.switchCamera();
        UpimeLog.d(TAG, "切换摄像头 结果 " + ret);

    }

    @Override
    public void enableVideo() {
        // Switches the engine's whole video module, unlike enableVideo(boolean), which only
        // controls local capture and publishing.
        int ret = mRtcEngine.enableVideo();
        UpimeLog.d(TAG, "启用视频模块 结果 " + ret);

    }

    @Override
    public void disableVideo() {
        int ret = mRtcEngine.disableVideo();
        UpimeLog.d(TAG, "关闭视频模块 结果 " + ret);

    }

    @Override
    public void setMirror(VideoView videoView, boolean flag) {

        // Assumes the view's surface is an AgoraTextureView, as setRemoteVedio installs.
        AgoraTextureView agoraTextureView = (AgoraTextureView) videoView.mSurfaceView;
        agoraTextureView.setMirror(flag);
    }

    @Override
    public String getWebJS(Object mediaId) {
        // The id is concatenated without quotes. An Integer 42 gives
        // window.getUserInfoByMediaId(42), and a string id would appear in the script as a bare
        // identifier.
        return "window.getUserInfoByMediaId(" + mediaId + ")";

    }

    private void initEngine() {
        try {
            // mRtcEventHandler is a field initializer, so it is already set before any constructor
            // body or init call reaches here.
            mRtcEngine = RtcEngine.create(mActivity, appId, mRtcEventHandler);
            UpimeLog.d(TAG, "声网版本为--" + RtcEngine.getSdkVersion());
            mRtcEngine.enableVideo();
            // Both branches use the standard music profile; the cast flag only selects the
            // game-streaming or education audio scenario.
            if (isCast) {
                mRtcEngine.setAudioProfile(io.agora.rtc.Constants.AUDIO_PROFILE_MUSIC_STANDARD, io.agora.rtc.Constants.AUDIO_SCENARIO_GAME_STREAMING);
                UpimeLog.d(TAG, "开启投屏,参数为:" + io.agora.rtc.Constants.AUDIO_SCENARIO_GAME_STREAMING);

            } else {
                mRtcEngine.setAudioProfile(io.agora.rtc.Constants.AUDIO_PROFILE_MUSIC_STANDARD, io.agora.rtc.Constants.AUDIO_SCENARIO_EDUCATION);
                UpimeLog.d(TAG, "未开启投屏,参数为:" + io.agora.rtc.Constants.AUDIO_SCENARIO_EDUCATION);

            }
            VideoEncoderConfiguration videoEncoderConfiguration;
            String lowBitRate;
            // The larger encoder needs both isSpeaker and the role string "speaker": 640x480 main
            // with a 320x240 low stream. Everyone else gets 480x360 main with a 160x120 low stream
            // in online mode, or 240x180 otherwise. Every low stream is 15 fps at bitrate 200.
            if (isSpeaker && TextUtils.equals(upimeRole, "speaker")) {

                videoEncoderConfiguration = new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x480, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
                lowBitRate = "{\"che.video.lowBitRateStreamParameter\":{\"width\":320,\"height\":240,\"frameRate\":15,\"bitRate\":200}}";
            } else {
                videoEncoderConfiguration = new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_480x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
                if (mOnlineMode)
                    lowBitRate = "{\"che.video.lowBitRateStreamParameter\":{\"width\":160,\"height\":120,\"frameRate\":15,\"bitRate\":200}}";
                else
                    lowBitRate = "{\"che.video.lowBitRateStreamParameter\":{\"width\":240,\"height\":180,\"frameRate\":15,\"bitRate\":200}}";
            }


            // Volume reports come every 300 ms with smoothing 3 and drive onAudioVolumeIndication
            // below.
            mRtcEngine.enableAudioVolumeIndication(300, 3, false);
            mRtcEngine.setVideoEncoderConfiguration(videoEncoderConfiguration);


            // The JSON parameter sets the size of the low stream that dual-stream mode publishes
            // beside the main stream. Remote views ask for that low stream by default.
            mRtcEngine.setParameters(lowBitRate);
            mRtcEngine.enableDualStreamMode(true);
            // Streams of newly joined remote users arrive muted. They are unmuted only by
            // playRtcStream or, for desktop-share uids, in onUserJoined.
            mRtcEngine.setDefaultMuteAllRemoteAudioStreams(true);
            mRtcEngine.setDefaultMuteAllRemoteVideoStreams(true);


            // The log goes to the app's external "logs" directory, named by a date string plus
            // ".ago.log". If getExternalFilesDir returns null, the resulting exception lands in
            // the catch below and the channel is never joined.
            mRtcEngine.setLogFile(mActivity.getExternalFilesDir("logs").getPath() + "/" + Res.Date2StringYMDd(System.currentTimeMillis()) + ".ago.log");
            // The local preview uses byte-array I420 buffers without mirroring; getBase64 later
            // reads its bitmap.
            localView = new AgoraTextureView(mActivity);
            localView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
            localView.setPixelFormat(MediaIO.PixelFormat.I420);
            localView.setMirror(false);
            mRtcEngine.setLocalVideoRenderer(localView);

            // A speaker starts with microphone and camera live; everyone else starts with both
            // stopped and muted.
            enableAudio(isSpeaker);
            enableVideo(isSpeaker);
            mRtcEngine.enableWebSdkInteroperability(true);
            // Only when manager.cmdVersion exceeds 6.69 is the live-broadcasting profile chosen,
            // and only the "speaker" role becomes broadcaster. Other users keep the SDK's default
            // role, and older command versions keep the default channel profile.
            if (manager.cmdVersion > 6.69F) {
                mRtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
                if (TextUtils.equals(upimeRole, "speaker"))
                    mRtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
            }
            // userId must hold an Integer. A JSON string here throws ClassCastException, which the
            // catch swallows, leaving an engine that never joined.
            mRtcEngine.joinChannel(token, chanelName, null, (Integer) userId);
        } catch (Exception e) {
            // Errors are only printed, so callers get no signal that setup failed part way.
            e.printStackTrace();
        }
    }

    @Override
    public AgoraTextureView getLocalView() {
        return localView;
    }


    /**
     * Callbacks run on an engine thread, so every handler that touches views or the activity posts
     * its work with runOnUiThread.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, int elapsed) {

            // Only desktop-share video resizes the full-screen view; first frames from other users
            // are ignored.
            if (!isDesktopShare(uid))
                return;

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateFullScreenShareVideoSize(uid,width,height);
                }
            });
        }


        @Override
        public void onUserOffline(int uid, int reason) {
            UpimeLog.d(TAG, "onUserOffline:" + uid + "," + reason);
            // Hands the departed uid to AVBase for cleanup.
            userOffLine(uid);

        }

        @Override
        public void onVideoSizeChanged(int w, int h, int rotation, int elapsed) {
            UpimeLog.d(TAG, w + "-" + h + "-" + rotation);
            super.onVideoSizeChanged(w, h, rotation, elapsed);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        }


        @Override
        public void onMicrophoneEnabled(boolean b) {
            UpimeLog.d(TAG, "onMicrophoneEnabled:" + b);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            UpimeLog.d(TAG, "onUserMuteAudio:" + uid + "," + muted);
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            UpimeLog.d(TAG, "onUserMuteVideo:" + uid + "," + muted);
        }


        @Override
        public void onUserJoined(final int uid, int elapsed) {
            UpimeLog.d(TAG, "onUser online:" + uid + "," + elapsed);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Desktop-share video gets its own view, the low stream, immediate unmuting
                    // and full-screen display. Desktop-share audio is only unmuted. Any other user
                    // gets a VideoView through setRemoteVedio and stays muted until playRtcStream.
                    if (isDesktopShare(uid)) {
                        AgoraTextureView agoraTextureView = new MyAgoraTextureView(mActivity);
                        agoraTextureView.setTag("tag" + uid);
                        agoraTextureView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
                        agoraTextureView.setPixelFormat(MediaIO.PixelFormat.I420);
                        agoraTextureView.setMirror(false);
                        if (mRtcEngine != null) {
                            mRtcEngine.setRemoteVideoStreamType(uid, io.agora.rtc.Constants.VIDEO_STREAM_LOW);
                            mRtcEngine.setRemoteVideoRenderer(uid, agoraTextureView);
                            mRtcEngine.muteRemoteVideoStream(uid, false);
                            mRtcEngine.muteRemoteAudioStream(uid, false);
                        }
                        fullScreenShareVideo(agoraTextureView);
                    } else if (isDesktopShareAudio(uid)) {
                        if (mRtcEngine != null) {
                            mRtcEngine.muteRemoteAudioStream(uid, false);
                        }
                    } else {
                        setRemoteVedio(uid);
                    }
                }
            });
        }


        /**
         * 1----主播，其他----观众
         */
        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            String oldRoleStr = null;
            String newRoleStr = null;
            if (oldRole == 1) {
                oldRoleStr = "主播";
            } else {
                oldRoleStr = "观众";
            }
            if (newRole == 1) {
                newRoleStr = "主播";
            } else {
                newRoleStr = "观众";
            }
            UpimeLog.d(TAG, "onClientRoleChanged:" + oldRoleStr + " 切换为 " + newRoleStr);
        }


        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpimeLog.d(TAG, "onLeaveChannel: ");
                    // Leaving the channel, for example after close(), ends the hosting activity.
                    mActivity.finish();
                }
            });

        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {

            super.onAudioVolumeIndication(speakers, totalVolume);
            // An empty array sends nothing; otherwise sendVolume runs once, after the last speaker
            // has been stored.
            int count = speakers.length;
            if (count > 0) {
                for (int i = 0; i < count; i++) {

                    int uid = speakers[i].uid;
                    // Rescales the engine's 0-255 volume to 0-100 with integer division. For
                    // example, 128*100/255 gives 50, and 255 gives 100.
                    int volume = speakers[i].volume * 100 / 255;
                    if (uid == 0) {
                        // Uid 0 marks the local user in these reports, so it is mapped to this
                        // user's own id; that cast also needs userId to be an Integer.
                        uid = (int) userId;
                    } else if (uid == 11) {
                        uid = manager.showId;   //屏幕共享声音的uid是11，这里改为manager.showId，使其音量显示在对应的videoView上

                    }

                    VideoView videoView = getVideoView(uid);
                    if (videoView != null) {
                        showVolume(videoView, volume);
                    }
                    // Both maps get the same value; sendVolume then reports the batch gathered in
                    // this callback.
                    hashMap.put(uid, volume);
                    hashMap1.put(uid, volume);
                    if (i == count - 1) {
                        sendVolume();
                    }
                }

            }


        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            // Keeps the larger of total and app CPU usage after scaling by 100 and truncating. For
            // example, 0.35 and 0.12 give 35.
            int cpuU = (int) (stats.cpuTotalUsage * 100);
            int cpuA = (int) (stats.cpuAppUsage * 100);
            cpuUsageRate = (cpuU) < (cpuA) ? (cpuA) : (cpuU);
            int lostA = stats.txPacketLossRate;
            int lostB = stats.rxPacketLossRate;
            // Keeps the larger of sent and received packet loss.
            packageLostRate = (lostA) < (lostB) ? (lostB) : (lostA);
            networkDelay = stats.lastmileDelay;

            // 延迟和丢包越高，网络质量等级越大
            int networkQuality = 1;
            // The score runs from 1 to 7. For example, a delay of 120 and a loss of 25 give 1+2+2
            // = 5.
            if (networkDelay > 50)
                networkQuality += 1;
            if (networkDelay > 100)
                networkQuality += 1;
            if (networkDelay > 150)
                networkQuality += 1;
            if (packageLostRate > 10)
                networkQuality += 1;
            if (packageLostRate > 20)
                networkQuality += 1;
            if (packageLostRate > 30)
                networkQuality += 1;

            // Only scores of 3 or more are logged, but every score is sent.
            if (networkQuality > 2)
                UpimeLog.d(TAG, "networkQuality--" + networkQuality);
            sendNetworkData(networkQuality, networkDelay, cpuUsageRate, packageLostRate);
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            super.onRemoteAudioStats(stats);
            // Raises networkDelay to the remote audio transport delay when that is larger. The
            // next onRtcStats overwrites it with lastmileDelay before computing its score.
            networkDelay = networkDelay >= stats.networkTransportDelay ?
                    networkDelay : stats.networkTransportDelay;
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            super.onRemoteVideoStats(stats);
        }

        /**
         * 连接状态变更回调
         *
         * @param state :链接状态
         * @param reason:链接状态变更原因
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            UpimeLog.d(TAG, "onConnectionStateChanged "
                    + " " + state + " " + reason);

        }

        /**
         * 远端音频流状态改变回调
         */
        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
            UpimeLog.d(TAG, "onRemoteAudioStateChanged "
                    + uid + " " + state + " " + reason + " " + elapsed);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            UpimeLog.d(TAG, "onRemoteVideoStateChanged "
                    + uid + " " + state + " " + reason + " " + elapsed);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            super.onLocalAudioStateChanged(state, error);
            UpimeLog.d(TAG, "onLocalAudioStateChanged "
                    + state + " " + error);
        }

        @Override
        public void onLocalVideoStateChanged(int state, int error) {
            super.onLocalVideoStateChanged(state, error);
            UpimeLog.d(TAG, "onLocalVideoStateChanged "
                    + state + " " + error);
        }

    };

    @Override
    protected void setRemoteVedio(Object uid1) {
        UpimeLog.d(TAG, "setRemoteVedio " + uid1);
        // uid1 must be an Integer. An existing VideoView for this uid is reused with its own
        // surface; otherwise a new view and texture are created and appended to viewList.
        int uid = (int) uid1;
        VideoView videoView = getVideoView(uid);
        AgoraTextureView agoraTextureView = null;
        if (videoView == null) {
            videoView = new VideoView(mActivity, manager, showStar);
            agoraTextureView = new AgoraTextureView(mActivity);
            videoView.setSurfaceView(agoraTextureView);
            viewList.add(videoView);
        } else {
            agoraTextureView = (AgoraTextureView) videoView.getSurfaceView();
        }
        agoraTextureView.setTag("tag" + uid);
        agoraTextureView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
        agoraTextureView.setPixelFormat(MediaIO.PixelFormat.I420);
        agoraTextureView.setMirror(false);
        if (mRtcEngine != null) {
            // Remote views start on the low stream; setBigStream switches a view to the high
            // stream using the Integer tag stored below.
            mRtcEngine.setRemoteVideoStreamType(uid, io.agora.rtc.Constants.VIDEO_STREAM_LOW);
            mRtcEngine.setRemoteVideoRenderer(uid, agoraTextureView);
        }
        // This Integer tag is what setBigStream and setSmallStream cast back to a uid.
        videoView.setTag(uid);


    }

}
