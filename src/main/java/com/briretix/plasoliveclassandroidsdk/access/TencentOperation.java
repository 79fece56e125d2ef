/*
 * Joins a TRTC real-time audio and video room and adapts it to the AVBase interface. The
 * constructor stores room credentials from a JSON array. init() creates the shared TRTCCloud,
 * configures encoding and local preview, mutes every remote stream and enters the room. Per-user
 * methods later unmute streams and attach views. A nested listener turns SDK callbacks into remote
 * views, volume reports and a network quality level. The TRTCCloud lives in a static field that
 * close() nulls, so any method that uses it must run after init() and before close().
 */
package com.briretix.plasoliveclassandroidsdk.access;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.briretix.plasoliveclassandroidsdk.RtcStreamInfo;
import com.briretix.plasoliveclassandroidsdk.util.Res;
import com.briretix.plasoliveclassandroidsdk.view.VideoView;
import com.briretix.plogger.upime.UpimeLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class TencentOperation extends AVBase {
    /**
     * Static, so every instance shares one SDK handle; close() on any instance nulls it for all of
     * them.
     */
    static TRTCCloud trtcCloud;
    int sdkAppId;
    Activity mActivity;
    TRTCCloudDef.TRTCParams trtcParams;
    TXCloudVideoView cloudVideoView;
    ListenerImp imp;
    private static final String TAG = TencentOperation.class.getName();
    String userSig;
    int roomId;

    /**
     * Reads credentials by position: index 2 is the user id, 3 the signature, 4 the room number
     * and 5 the app id, so the caller must keep this order; a missing or non-numeric index 4 or 5
     * throws JSONException.
     */
    public TencentOperation(Activity mActivity, JSONArray args) throws JSONException {
        this.mActivity = mActivity;
        sdkAppId = args.getInt(5);
        userId = args.get(2);
        userSig = args.get(3).toString();
        roomId = args.getInt(4);
    }

    @Override
    public void init() {
        initTencent(manager.mActivity);
    }

    @Override
    public Object getUserId() {
        return this.userId;
    }

    @Override
    public void enableAudio(boolean isOpen) {
        UpimeLog.d(TAG, "call enableAudio:" + isOpen);

        if (isOpen) {
            trtcCloud.startLocalAudio();
        } else {
            trtcCloud.stopLocalAudio();
        }
    }

    @Override
    public void enableVideo(boolean isOpen) {
        UpimeLog.d(TAG, "call enableVideo:" + isOpen);
        trtcCloud.muteLocalVideo(!isOpen);
    }

    @Override
    public View getLocalView() {
        return cloudVideoView;
    }

    @Override
    public void setBigStream(VideoView videoView) {
        // The view's tag holds the remote user id set in setRemoteVedio, so this only works on
        // views that method has tagged.
        trtcCloud.setRemoteVideoStreamType(videoView.getTag().toString(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    @Override
    public void setSmallStream(VideoView videoView) {
        trtcCloud.setRemoteVideoStreamType(videoView.getTag().toString(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
    }

    @Override
    public void playRtcStream(RtcStreamInfo rtcStreamInfo, String remoteUserId) {
        // The view is looked up before the base call, and only an already existing view gets its
        // remote video started; streams start muted from initTencent, so the two mute calls below
        // apply the audio and video flags per user.
        VideoView videoView = getVideoView(rtcStreamInfo.uid);
        super.playRtcStream(rtcStreamInfo, remoteUserId);
        trtcCloud.muteRemoteVideoStream(rtcStreamInfo.uid, !rtcStreamInfo.video);
        trtcCloud.muteRemoteAudio(rtcStreamInfo.uid, !rtcStreamInfo.audio);
        if (videoView != null && rtcStreamInfo.video) {
            setRemoteVedio(rtcStreamInfo.uid);
        }
    }

    @Override
    public void close() {
        // The null check makes repeated calls harmless; the listener is detached before the shared
        // instance is destroyed so no further callbacks reach this object.
        if (trtcCloud != null) {
            trtcCloud.exitRoom();
            trtcCloud.setListener(null);
            trtcCloud = null;
            TRTCCloud.destroySharedInstance();
        }
    }

    @Override
    public String getBase64() {
        // Encodes a snapshot of the local preview through Res.bitmap2String; it needs init() to
        // have created cloudVideoView first.
        return Res.bitmap2String(cloudVideoView.getVideoView().getBitmap());
    }

    @Override
    public void changeCamera() {
        trtcCloud.switchCamera();
    }

    @Override
    public void enableVideo() {
        // Unlike enableVideo(boolean), which only mutes or unmutes the sent video, this also
        // restarts the local preview, and disableVideo stops it.
        trtcCloud.muteLocalVideo(false);
        trtcCloud.startLocalPreview(true, cloudVideoView);
    }

    @Override
    public void disableVideo() {
        trtcCloud.muteLocalVideo(true);
        trtcCloud.stopLocalPreview();
    }

    @Override
    public void setMirror(VideoView videoView, boolean isMirror) {
        UpimeLog.d(TAG, "tencentMirror--" + videoView.getTag() + "--" + "Tencent");
        // The local user is mirrored by the SDK, while a remote surface is flipped horizontally by
        // scaling its X axis to -1.
        if (videoView.getTag().equals(this.userId)) {
            trtcCloud.setLocalViewMirror(isMirror ? TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE : TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE);
        } else if (videoView.getSurfaceView() != null) {
            videoView.getSurfaceView().setScaleX(isMirror ? -1 : 1);
        }
    }

    @Override
    public String getWebJS(Object id) {
        // For example, an id of 42 yields window.getUserInfoByMediaId('42'); for the page to run.
        return String.format("window.getUserInfoByMediaId('%s');", id);

    }


    /**
     * Uses the credentials the constructor stored and must run after trtcCloud is set up.
     */
    private void enterRoom() {

        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = sdkAppId;                                                      //设置腾讯云sdkAppId
        trtcParams.userId = userId.toString();                                                //设置用户id
        trtcParams.userSig = userSig;                                    //设置 userSig

        trtcParams.roomId = roomId;                                                            //设置音视频房间号码
        trtcCloud.enterRoom(trtcParams, 0);
    }

    private void initTencent(Activity activity) {
        imp = new ListenerImp(activity);
        UpimeLog.d(TAG, "initTencent");
        try {
            // The SDK hands back one shared instance, which the static field then holds.
            trtcCloud = TRTCCloud.sharedInstance(activity);   //获取到 TRTC 单例
            trtcCloud.setListener(imp);     //设置 TRTC 事件回调
            TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
            // Both the speaker flag and the role text "speaker" must hold to get the first encoder
            // settings; otherwise only the resolution value differs.
            if (isSpeaker && TextUtils.equals(upimeRole, "speaker")) {
                encParam.videoFps = 15;
                encParam.videoResolution = 56;
                encParam.videoBitrate = 200;
            } else {
                encParam.videoFps = 15;
                encParam.videoResolution = 52;
                encParam.videoBitrate = 200;
            }
            trtcCloud.setVideoEncoderParam(encParam);  //配置视频编码参数
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }

        // Runs even if the block above failed, so a trtcCloud that is still null makes the calls
        // below throw, and the catch at the end swallows that.
        try {
            if (trtcCloud != null) {
                manager.cameraStatusChanged("[" + false + "]");
            }
            // The local preview view is created here, and getLocalView and getBase64 depend on it.
            cloudVideoView = new TXCloudVideoView(mActivity);
            cloudVideoView.setMirror(false);
            trtcCloud.setLocalViewFillMode(0);
            trtcCloud.startLocalPreview(true, cloudVideoView);
            // Asks the SDK for volume reports every 300 ms, which drive onUserVoiceVolume.
            trtcCloud.enableAudioVolumeEvaluation(300);
            trtcCloud.startLocalAudio();   // 开始采集并发布声音
            trtcCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE);
            trtcCloud.setLocalViewRotation(0);
            trtcCloud.setVideoEncoderRotation(0);
            // Remote streams start muted, and playRtcStream unmutes them one user at a time.
            trtcCloud.muteAllRemoteVideoStreams(true);
            trtcCloud.muteAllRemoteAudio(true);
            // Audio is started above and then stopped again here when the user is not a speaker;
            // video is likewise muted for non-speakers.
            enableAudio(isSpeaker);
            enableVideo(isSpeaker);
            // The room is entered last, after encoding, preview and mute states are all set.
            enterRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setRemoteVedio(Object remoteUserId) {
        // The id must be a String; any other type throws ClassCastException.
        String userId = (String) remoteUserId;
        VideoView videoView = getVideoView(userId);
        TXCloudVideoView remoteView = null;
        boolean isNew = false;
        // The first time a user is seen, a wrapper and SDK view are created and added to viewList;
        // later calls reuse the stored surface, which must be a TXCloudVideoView.
        if (videoView == null) {
            videoView = new VideoView(mActivity, manager, showStar);
            remoteView = new TXCloudVideoView(mActivity);
            videoView.setSurfaceView(remoteView);
            viewList.add(videoView);
            isNew = true;
        } else {
            remoteView = (TXCloudVideoView) videoView.getSurfaceView();
        }
        // The inner view's tag carries a "tag" prefix, for example "tag42", while the wrapper's
        // tag below is the plain id that setBigStream and setSmallStream read back.
        remoteView.setTag("tag" + userId);
        remoteView.setMirror(false);

        if (trtcCloud != null) {
            trtcCloud.setRemoteViewFillMode(userId, 0);
            // Remote video starts on the small stream type; setBigStream can raise it later.
            trtcCloud.startRemoteView(userId, remoteView);
            trtcCloud.setRemoteVideoStreamType(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
        }
        videoView.setTag(userId);
        // User info is fetched only when the view is new, so repeated join or video events do not
        // request it again.
        if (isNew) {
            getUserInfo(userId);
        }
    }

    @Override
    public void setClientRole(int englishCountriesNumberSwitch) {

    }

    /**
     * Receives TRTC callbacks for this instance and reaches the outer class's views and reporting
     * helpers directly.
     */
    class ListenerImp extends TRTCCloudListener {
        /**
         * A weak reference, so the listener does not keep the activity alive; callbacks that need
         * it skip their work once it is gone.
         */
        private WeakReference<Activity> mContext;

        public ListenerImp(Activity context) {
            super();
            mContext = new WeakReference<Activity>(context);
        }

        @Override
        public void onError(int code, String msg, Bundle extrasInfo) {
            UpimeLog.d(TAG, "onError--" + code + "--" + msg);
            Activity context = mContext.get();
            if (context != null) {
                Log.e("zzzzz", "onError: " + msg + "[" + code + "]");
            }
        }

        @Override
        public void onEnterRoom(long result) {
            UpimeLog.d(TAG, "onEnterRoom");
            Activity context = mContext.get();
            if (context != null) {
                Toast.makeText(context, "加入房间成功", Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Log.e("zzzzz", "拉取远端流");
            UpimeLog.d(TAG, "onUserVideoAvailable");
            Activity context = mContext.get();
            if (context != null) {
                // Only a user who starts publishing gets a view; a stop event changes nothing
                // here.
                if (available) {
                    setRemoteVedio(userId);
                }
            }
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            super.onFirstVideoFrame(userId, streamType, width, height);

        }

        @Override
        public void onRemoteUserEnterRoom(final String userId) {
            super.onRemoteUserEnterRoom(userId);
            UpimeLog.d(TAG, "onRemoteUserEnterRoom:" + userId);
            // Posted to the UI thread because setRemoteVedio creates and changes views.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRemoteVedio(userId);
                }
            });
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
            UpimeLog.d(TAG, "onRemoteUserLeaveRoom:" + userId + "," + reason);
            // The reason code picks the action: values above 2 mark the user's video status, and
            // lower values take the user offline.
            if (reason > 2) {
                updateUserVideoStatus(userId, true);
            } else {
                userOffLine(userId);
            }

        }

        @Override
        public void onMicDidReady() {
            super.onMicDidReady();

        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            super.onNetworkQuality(localQuality, remoteQuality);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
            UpimeLog.d(TAG, "onUserMuteAudio:" + userId + "," + available);

        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);
            int volume = 0;
            int n = userVolumes.size();

            if (n > 0) {
                for (int i = 0; i < n; i++) {
                    String userId = userVolumes.get(i).userId;
                    // Scales the SDK volume from 0 to 255 down to 0 to 100 with integer division;
                    // for example, 128 gives 12800 / 255 = 50.
                    volume = userVolumes.get(i).volume * 100 / 255;
                    // An entry without a user id is stored under the local user's id.
                    if (userId == null) {
                        userId = String.valueOf(TencentOperation.this.userId);
                    }

                    VideoView videoView = getVideoView(userId);
                    if (videoView != null) {
                        showVolume(videoView, volume);
                    }
                    hashMap.put(userId, volume);
                    hashMap1.putAll(hashMap1);
                    // Volumes are sent once per callback, after the last entry has been stored; an
                    // empty list sends nothing.
                    if (i == n - 1) {
                        sendVolume();
                    }
                }
            }
        }

        @Override
        public void onStatistics(TRTCStatistics statis) {
            super.onStatistics(statis);
            // CPU usage and loss each take the larger of the two figures, app or system and upload
            // or download.
            cpuUsageRate = statis.appCpu >= statis.systemCpu ? statis.appCpu : statis.systemCpu;
            networkDelay = statis.rtt;

            packageLostRate = statis.upLoss >= statis.downLoss ? statis.upLoss : statis.downLoss;
            // Quality starts at 1 and rises with delay over 50, 100 and 150 ms and with loss over
            // 10, 20 and 30, so it ranges from 1 to 7; for example, 120 ms and 25 loss give 1,
            // then 2, 3, 4 and 5.
            int networkQuality = 1;
            if (networkDelay > 50) {
                networkQuality = 2;
            }
            //分别在延迟大于100ms，150ms时增加网络质量等级
            if (networkDelay > 100) {
                networkQuality += 1;
            }
            if (networkDelay > 150) {
                networkQuality += 1;
            }

            if (packageLostRate > 10) {
                networkQuality += 1;
            }
            if (packageLostRate > 20) {
                networkQuality += 1;
            }
            if (packageLostRate > 30) {
                networkQuality += 1;
            }

            // Only levels of 3 or more are logged, but every level is sent.
            if (networkQuality > 2) {
                UpimeLog.d(TAG, "networkQuality--" + networkQuality);
            }
            sendNetworkData(networkQuality, networkDelay, cpuUsageRate, packageLostRate);

        }
    }
}
