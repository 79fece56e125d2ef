/*
 * Wraps the Agora RtcEngine behind the BaseEngine interface. initEngine creates the SDK engine
 * with this class's event handler, sets up audio and, for one channel profile, video, then turns
 * local capture off until a caller turns it on. join enters a channel without publishing or
 * subscribing, and later calls mute, render and map views by string uid, parsing each uid to the
 * SDK's integer id. Each SDK call that returns a negative code is reported through
 * updateErrorCodeStats with a ConstantMethodID tag. The event handler turns SDK callbacks into
 * network, volume, device and connection statistics and into Handler messages.
 */
package cn.briretix.rtcs.agora;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import cn.briretix.prtcw.ConstantMethodID;
import cn.briretix.prtcw.EngineConfig;
import cn.briretix.rtcs.BaseEngine;

import com.briretix.plogger.upime.UpimeLog;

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

public class AgoraEngine1609 extends BaseEngine {
	/**
	 * getClass() is resolved at run time, so a subclass instance logs under the subclass name.
	 */
	private String TAG = getClass().getSimpleName();
	/**
	 * Null until setupRtcEngine succeeds and null again after releaseEngine; most methods use it
	 * without a null check, so they must be called between those two points.
	 */
	public RtcEngine mRtcEngine;

	public AgoraEngine1609(String rtcsId, Context context) throws Exception {
		super(rtcsId, context);
	}

	/**
	 * Returns false only when the SDK engine could not be created; later setup failures are
	 * reported but still give true. The closing toggleMyAudio(false) and toggleMyVideo(false) stop
	 * local capture, so nothing is captured until a caller enables it.
	 */
	@Override
	public boolean initEngine(final EngineConfig config)  {
		UpimeLog.d(TAG, "initEngine. Config=" + config.toString());
		super.initEngine(config);
		setupRtcEngine(config);
		// setupRtcEngine swallows exceptions, so a null engine here is the only sign that creation
		// failed; going on would throw in setupAudio.
		if (mRtcEngine == null) {
			return false;
		}
		setupAudio();
		if(3 == config.channelProfile)
		{
			setupVideo();
		}
		toggleMyAudio(false);
		toggleMyVideo(false);
		return true;
	}

	/**
	 * eventHandler is an instance field set during construction, so it is already non-null when
	 * this runs from initEngine.
	 */
	void setupRtcEngine(EngineConfig config) {
		UpimeLog.d(TAG, "setupRtcEngine. Config=" + config.toString());
		try {
			RtcEngineConfig mEngineConfig = new RtcEngineConfig();
			mEngineConfig.mAppId = mSdkAppId;
			mEngineConfig.mContext = mContext;
			mEngineConfig.mEventHandler = eventHandler;
			RtcEngineConfig.LogConfig logConfig = new RtcEngineConfig.LogConfig();
			// With no log file name the SDK's default log configuration is kept; otherwise a name
			// such as "app" becomes "app.ago.log".
			if(config.logFile != null && !config.logFile.isEmpty()) {
				logConfig.filePath = config.logFile + ".ago.log";
				mEngineConfig.mLogConfig = logConfig;
			}
			
			mRtcEngine = RtcEngine.create(mEngineConfig);
			UpimeLog.i(TAG, "AgoraEngine1609 version: " + RtcEngine.getSdkVersion());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//音频参数
	void setupAudio() {
		// Reads mConfig.audioQuality: 0 selects the first profile and scenario pair, and any other
		// value selects the second. A failed profile call is recorded, but the volume indication
		// is still set up.
		UpimeLog.d(TAG, "setupAudio.");
		int ret;
		// setAudioProfile(profile, scenario)
		if (mConfig.audioQuality == 0) {
			ret = mRtcEngine.setAudioProfile(2, 3);
		} else {
			ret = mRtcEngine.setAudioProfile(2, 2);
		}
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.setAudioProfile);
			params.add("setAudioProfile failed : "+ret);
			updateErrorCodeStats(params);
		}

		// Enable the volume indication
		// 每 300 ms 报告一次与说话者音量相关的信息，包括远端用户 ID、音量
		ret = mRtcEngine.enableAudioVolumeIndication(300, 3, false);
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.enableAudioVolumeIndication);
			params.add("enableAudioVolumeIndication failed : "+ret);
			updateErrorCodeStats(params);
		}
	}
	/**
	 * Runs only for channel profile 3. The main stream uses the high dimension at 15 fps. The low
	 * stream for dual-stream mode is set through a raw JSON parameter with the low dimension, 15
	 * fps and bitrate 200. Each step runs even when the one before it failed.
	 */
	void setupVideo() {
		UpimeLog.d(TAG, "setupVideo.");
		int ret;
		// Enable video module
		ret = mRtcEngine.enableVideo();
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.enableVideo);
			params.add("enableVideo failed : "+ret);
			updateErrorCodeStats(params);
		}
		VideoEncoderConfiguration.FRAME_RATE frame_rate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
		ret = mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(getHighVideoDimension(), frame_rate,
				0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE));
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.setVideoEncoderConfiguration);
			params.add("setVideoEncoderConfiguration failed : "+ret);
			updateErrorCodeStats(params);
		}

		// Example: with no customLowResolution and lowResolution 2 the size is 240x180, so the
		// JSON carries "width":240,"height":180.
		VideoEncoderConfiguration.VideoDimensions dimension = getLowVideoDimension();
		ret = mRtcEngine.setParameters(String.format("{\"che.video.lowBitRateStreamParameter\":{" +
				"\"width\":%d,\"height\":%d,\"frameRate\":15,\"bitRate\":200}}", dimension.width, dimension.height));
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.setParameters);
			params.add("setParameters failed : "+ret);
			updateErrorCodeStats(params);
		}
		//启用视频双流模式
		ret = mRtcEngine.enableDualStreamMode(true);
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.enableDualStreamMode);
			params.add("enableDualStreamMode failed : "+ret);
			updateErrorCodeStats(params);
		}
	}


	/**
	 * Does its work only when an engine exists, so a second call only repeats the base release. It
	 * posts what=1002 with arg1 0, the same message onLeaveChannel sends.
	 */
	@Override
	public void releaseEngine() {
		UpimeLog.d(TAG, "releaseEngine");
		super.releaseEngine();
		if (mRtcEngine != null) {
			mRtcEngine.leaveChannel();
			RtcEngine.destroy();
			mRtcEngine = null;
			if(mCallBackHandler != null) {
				Message msg = new Message();
				msg.what = 1002;
				msg.arg1 = 0;
				mCallBackHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * uid must be a decimal integer string, because Integer.parseInt throws NumberFormatException
	 * otherwise. mLocalUid and mClassCode are assigned before the parse, so they keep the new
	 * values even when it fails.
	 */
	@Override
	public boolean join(String uid, String token, String channel) {
		UpimeLog.d(TAG, String.format("Join. uid:%s, channel:%s", uid, channel));
		mLocalUid = uid;
		// Example: channel "room1" and uid "42" give "room1:42", which onRtcStats adds to each
		// statistics report.
		mClassCode = channel + ":" + mLocalUid;
		int ret = mRtcEngine.setChannelProfile(1);
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.setChannelProfile);
			params.add("setChannelProfile failed : "+ret);
			updateErrorCodeStats(params);
		}
		// Joins with nothing published or subscribed; audio and video are then switched on stream
		// by stream through the toggle and mute methods.
		ChannelMediaOptions option = new ChannelMediaOptions();
		option.autoSubscribeAudio = false;
		option.autoSubscribeVideo = false;
		option.publishLocalAudio = false;
		option.publishLocalVideo = false;
		ret = mRtcEngine.joinChannel(token, channel, null, Integer.parseInt(uid), option);
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.joinChannel);
			params.add("joinChannel failed : "+ret);
			updateErrorCodeStats(params);
			// -17: 已在频道中，按加入成功处理
			if(ret == -17 && mChannelListener != null){
				mChannelListener.onSuccess();
			}
		}
		
		UpimeLog.d(TAG, String.format("Join. uid:%s, channel:%s", uid, channel));
		return ret == 0;
	}

	/**
	 * Only logs and reports success; the client role is changed through toggleMyRole.
	 */
	@Override
	public boolean setRole(int role) {
		UpimeLog.d(TAG, "setRole. role=" + role);
		return true;
	}

	/**
	 * Role 0 maps to SDK client role 1 and any other role to 2; onClientRoleChanged maps them back
	 * to 0 and 1. mConfig.role is set before the call, so it holds the new value even when the SDK
	 * rejects it.
	 */
	@Override
	public boolean toggleMyRole(int role) {
		UpimeLog.d(TAG, "toggleMyRole. role=" + role);
		mConfig.role = role;
		int ret;
		if (mConfig.role == 0) {
			ret = mRtcEngine.setClientRole(1);
		} else {
			ret = mRtcEngine.setClientRole(2);
		}
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.setClientRole);
			params.add("setClientRole failed : "+ret);
			updateErrorCodeStats(params);
		}
		return ret == 0;
	}

	/**
	 * Unlike releaseEngine, this keeps the engine alive, so join can be called again; the SDK's
	 * onLeaveChannel callback then posts the leave message.
	 */
	@Override
	public void leave() {
		UpimeLog.d(TAG, "leave.");
		mRtcEngine.leaveChannel();
	}

	/**
	 * Unlike toggleMyAudio, this switches the SDK's whole audio module, not only local capture.
	 */
	@Override
	public boolean enableAudio(boolean enable) {
		UpimeLog.d(TAG, "start enableAudio. :" + enable);
		int ret;
		// 如果enable为true，说明需要开启音频
		if (enable) {
			ret = mRtcEngine.enableAudio();
		} else {
			// 调用RtcEngine 的disableAudio，就彻底不要麦克风了
			ret = mRtcEngine.disableAudio();
		}
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.enableAudio_disableAudio);
			params.add("enableAudio_disableAudio failed : "+enable+" failed : "+ret);
			updateErrorCodeStats(params);
		}
		UpimeLog.d(TAG, "end enableAudio. :" + enable + " , result: " + ret);
		return ret == 0;
	}

	/**
	 * Stops or resumes sending the local audio stream; capture stays as toggleMyAudio last set it.
	 */
	@Override
	public boolean muteLocalAudio(boolean mute) {
		UpimeLog.d(TAG, "start muteLocalAudio. :" + mute);
		int ret;
		ret = mRtcEngine.muteLocalAudioStream(mute);

		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.muteLocalAudioStream);
			params.add("muteLocalAudioStream failed : "+mute+" failed : "+ret);
			updateErrorCodeStats(params);
		}
		UpimeLog.d(TAG, "end muteLocalAudio. :" + mute);
		return ret == 0;
	}

	@Override
	public boolean toggleMyAudio(boolean enable) {
		UpimeLog.d(TAG, "start toggleMyAudio: " + enable);
		int ret;
		// 调用rtcEngine.enableLocalAudio来控制是否发布自己的音频流
		ret = mRtcEngine.enableLocalAudio(enable);

		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.enableLocalAudio);
			params.add("enableLocalAudio failed : "+ret);
			updateErrorCodeStats(params);
		}
		UpimeLog.d(TAG, "end toggleMyAudio: " + enable + " , result: " + ret);
		return ret == 0;
	}

	/**
	 * Returns true even when the SDK rejects the call, so failures show only through
	 * updateErrorCodeStats. uid must parse as an integer.
	 */
	@Override
	public boolean muteRemoteAudioStream(String uid, boolean mute) {
		UpimeLog.d(TAG, "muteRemoteAudioStream. uid:" + uid + ". mute:" + mute);
		int ret;
		ret = mRtcEngine.muteRemoteAudioStream(Integer.parseInt(uid), mute);

		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.muteRemoteAudioStream);
			params.add("muteRemoteAudioStream failed : "+ret);
			updateErrorCodeStats(params);
		}
		return true;
	}

	/**
	 * Also returns true whatever the SDK returns.
	 */
	@Override
	public boolean muteAllRemoteAudioStream(boolean mute) {
		UpimeLog.d(TAG, "start muteAllRemoteAudioStream: " + mute);
		int ret;
		ret = mRtcEngine.muteAllRemoteAudioStreams(mute);

		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.muteAllRemoteAudioStream);
			params.add("muteAllRemoteAudioStream failed : "+ret);
			updateErrorCodeStats(params);
		}
		UpimeLog.d(TAG, "end muteAllRemoteAudioStream: " + mute);
		return true;
	}

	/**
	 * Makes the same SDK enableVideo call as setupVideo, but reports under its own method ID and
	 * returns whether the call succeeded.
	 */
	@Override
	public boolean enableVideo(boolean enable) {
		UpimeLog.d(TAG, "enableVideo : " + enable);
		int ret;
		if (enable) {
			ret = mRtcEngine.enableVideo();
		} else {
			ret = mRtcEngine.disableVideo();
		}
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.enableVideo_disableVideo);
			params.add("enableVideo/disableVideo "+enable+" failed : "+ret);
			updateErrorCodeStats(params);
		}
		
		return ret == 0;
	}

	/**
	 * A custom size, when set, takes precedence over the preset level; otherwise the level goes
	 * through getVideoDimension.
	 */
	private VideoEncoderConfiguration.VideoDimensions getLowVideoDimension() {
		if (mConfig.customLowResolution != null) {
			return new VideoEncoderConfiguration.VideoDimensions(mConfig.customLowResolution.width, mConfig.customLowResolution.height);
		} else {
			return getVideoDimension(mConfig.lowResolution);
		}
	}

	private VideoEncoderConfiguration.VideoDimensions getHighVideoDimension() {
		if (mConfig.customHighResolution != null) {
			return new VideoEncoderConfiguration.VideoDimensions(mConfig.customHighResolution.width, mConfig.customHighResolution.height);
		} else {
			return getVideoDimension(mConfig.highResolution);
		}
	}

	// 将分辨率档位映射为 Agora 的视频尺寸
	private VideoEncoderConfiguration.VideoDimensions getVideoDimension(int resolution) {
		// Levels not listed fall back to 320x240, the same as level 3. For example, level 6 gives
		// 960x720 and level 42 gives 320x240.
		switch (resolution) {
			case 0:
			case 5:
			{
				return VideoEncoderConfiguration.VD_640x480;
			}
			case 1:
			case 4:
			{
				return VideoEncoderConfiguration.VD_480x360;
			}
			case 2:
			{
				return VideoEncoderConfiguration.VD_240x180;
			}
			case 3:
			{
				return VideoEncoderConfiguration.VD_320x240;
			}
			case 6:
			{
				return VideoEncoderConfiguration.VD_960x720;
			}
			case 7:
			{
				return VideoEncoderConfiguration.VD_160x120;
			}
			case 100:
			case 101:
			{
				return VideoEncoderConfiguration.VD_320x180;
			}
			case 102:
			case 103:
			{
				return VideoEncoderConfiguration.VD_640x360;
			}
			case 104:
			case 105:
			case 106:
			{
				return VideoEncoderConfiguration.VD_1280x720;
			}
			default:
			{
				return VideoEncoderConfiguration.VD_320x240;
			}
		}
	}

	/**
	 * Only turns local capture on; the view itself is bound in createLocalView. Always returns
	 * true.
	 */
	@Override
	public boolean startLocalPreview() {
		UpimeLog.d(TAG, "startLocalPreview: " + mLocalUid);
		int ret;
		ret = mRtcEngine.enableLocalVideo(true);

		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.enableLocalVideo);
			params.add("startLocalPreview enableLocalVideo failed : "+ret);
			updateErrorCodeStats(params);
		}
		return true;
	}

	/**
	 * Makes the same SDK call as toggleMyVideo(false), with a preview-specific error message.
	 */
	@Override
	public boolean stopLocalPreview() {
		UpimeLog.d(TAG, "stopLocalPreview");
		int ret;
		ret = mRtcEngine.enableLocalVideo(false);

		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.enableLocalVideo);
			params.add("stopLocalPreview enableLocalVideo failed : "+ret);
			updateErrorCodeStats(params);
		}
		return true;
	}

	/**
	 * Muting here both stops the camera and stops publishing, while muteLocalVideoStreamOnly only
	 * stops publishing and leaves capture running. videoMuted is updated whatever either call
	 * returns.
	 */
	@Override
	public boolean muteLocalVideoStream(boolean videoMute) {
        UpimeLog.d(TAG, "start muteLocalVideoStream: " + videoMute);
		int ret;
		ret = mRtcEngine.enableLocalVideo(!videoMute);
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.enableLocalVideo);
			params.add("muteLocalVideoStream enableLocalVideo failed : "+ret);
			updateErrorCodeStats(params);
		}
		ret = mRtcEngine.muteLocalVideoStream(videoMute);

		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.muteLocalVideoStream);
			params.add("muteLocalVideoStream muteLocalVideoStream failed : "+ret);
			updateErrorCodeStats(params);
		}
		this.videoMuted = videoMute;
		UpimeLog.d(TAG, "end muteLocalVideoStream: " + videoMute);
		return true;
	}

	/**
	 * Sets the same videoMuted flag as muteLocalVideoStream, so both paths keep one shared state.
	 */
	@Override
	public boolean muteLocalVideoStreamOnly(boolean videoMute) {
		UpimeLog.d(TAG, "start muteLocalVideoStreamOnly : " + videoMute);
		int ret;
		ret = mRtcEngine.muteLocalVideoStream(videoMute);
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.muteLocalVideoStream);
			params.add("muteLocalVideoStreamOnly failed : "+ret);
			updateErrorCodeStats(params);
		}
		this.videoMuted = videoMute;
		UpimeLog.d(TAG, "end muteLocalVideoStreamOnly : " + videoMute);
		return true;
	}

	@Override
	public void updateLocalView() {
	}

	/**
	 * Unlike releaseEngine, this neither leaves the channel, nor clears mRtcEngine, nor posts a
	 * message.
	 */
	@Override
	public void destroy() {
		UpimeLog.d(TAG, "destroy.");
		RtcEngine.destroy();
	}

	/**
	 * initEngine calls this with false. It returns true even when enableLocalVideo fails.
	 */
	@Override
	public boolean toggleMyVideo(boolean enableVideo) {
		UpimeLog.d(TAG, "start toggleMyVideo : " + enableVideo);
		int ret = mRtcEngine.enableLocalVideo(enableVideo);
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.enableLocalVideo);
			params.add("enableLocalVideo failed : "+ret);
			updateErrorCodeStats(params);
		}
		UpimeLog.d(TAG, "end toggleMyVideo : " + enableVideo);
		return true;
	}

	/**
	 * streamType is only logged; the high or low stream is chosen through
	 * setRemoteVideoStreamType.
	 */
	@Override
	public boolean muteRemoteVideoStream(String uid, boolean mute, int streamType) {
		UpimeLog.d(TAG, "muteRemoteVideoStream. uid:" + uid + ". mute:" + mute + ". streamType: " + streamType);
		int ret;
		ret = mRtcEngine.muteRemoteVideoStream(Integer.parseInt(uid), mute);
		
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.muteRemoteVideoStream);
			params.add("muteRemoteVideoStream failed : "+ret);
			updateErrorCodeStats(params);
		}
		
		return ret == 0;
	}

	@Override
	public boolean muteAllRemoteVideoStream(boolean mute) {
		UpimeLog.d(TAG, "muteAllRemoteVideoStream: " + mute);
		int ret;
		ret = mRtcEngine.muteAllRemoteVideoStreams(mute);
		
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.muteAllRemoteVideoStream);
			params.add("muteAllRemoteVideoStream failed : "+ret);
			updateErrorCodeStats(params);
		}
		
		return ret == 0;
	}

	/**
	 * Any streamType other than 0 or 1 makes no SDK call, leaves ret at 0 and still returns true.
	 */
	@Override
	public boolean setRemoteVideoStreamType(String uid, int streamType) {
		UpimeLog.d(TAG, "setRemoteVideoStreamType. uid:" + uid + ". type:" + streamType);
		int remoteUid = Integer.parseInt(uid);
		int ret = 0;
		// 0: 大流, 1: 小流
		if (streamType == 0) {
			ret = mRtcEngine.setRemoteVideoStreamType(remoteUid, 0);
		} else if (streamType == 1) {
			ret = mRtcEngine.setRemoteVideoStreamType(remoteUid, 1);
		}
		
		if (ret < 0) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.setRemoteVideoStreamType);
			params.add("setRemoteVideoStreamType failed : "+ret);
			updateErrorCodeStats(params);
		}
		
		return true;
	}

	/**
	 * "local" stands for mLocalUid. The local mirror flag and the per-remote map are cached so
	 * that setRenderMode can reapply the same mirror when it changes the render mode. A remote id
	 * must parse as an integer.
	 */
	@Override
	public boolean setMirror(String uid, boolean mirror, int style) {
		UpimeLog.d(TAG, "setMirror. uid:" + uid + ". mirror:" + mirror);
		String id = uid;
		if ("local".equals(uid)) {
			id = mLocalUid;
			mCurrentLocalMirror = mirror;
		} else {
			mRemoteMirrorMap.put(uid, mirror);
		}

		// Also covers a caller that passes the local uid itself instead of "local"; the branch
		// above has then also stored it in the remote map.
		if (!TextUtils.isEmpty(mLocalUid) && mLocalUid.equals(id)) {
			mCurrentLocalMirror = mirror;
		}
		// 渲染模式 1，镜像模式 1: 开启，2: 关闭
		if (TextUtils.equals(mLocalUid, id)) {
			mRtcEngine.setLocalRenderMode(1, mirror ? 1 : 2);
		} else {
			mRtcEngine.setRemoteRenderMode(Integer.valueOf(id), 1, mirror ? 1 : 2);
		}
		return true;
	}

	/**
	 * mode 1 maps to SDK render mode 2, and any other mode maps to 1. Nothing changes unless a
	 * view for the uid already exists. The mirror comes from the cache that setMirror fills, and
	 * is off (2) for a remote uid that was never mirrored. Example: setMirror("7", true, s)
	 * followed by setRenderMode("7", 1, s) calls setRemoteRenderMode(7, 2, 1).
	 */
	@Override
	public boolean setRenderMode(String uid, int mode, int style) {
		UpimeLog.d(TAG, "start setRenderMode. uid:" + uid + ". mode:" + mode);
		String id = uid;
		if ("local".equals(uid)) {
			id = mLocalUid;
		}
		if (findVideoView(id) != null) {
			int renderMode = 1;
			if (mode == 1) {
				renderMode = 2;
			}

			int result;
			if (id.equals(mLocalUid)) {
				UpimeLog.d(TAG, "start setLocalRenderMode. uid:" + id + ". mode:" + renderMode + ". mCurrentLocalMirror: " + mCurrentLocalMirror);
				result = mRtcEngine.setLocalRenderMode(renderMode, mCurrentLocalMirror ? 1 : 2);
				if (result < 0) {
					List<Object> params = new ArrayList<>(2);
					params.add(ConstantMethodID.setLocalRenderMode);
					params.add("setRenderMode setLocalRenderMode failed : "+result);
					updateErrorCodeStats(params);
				}
			} else {
				boolean mirror = false;

				int remoteId = Integer.valueOf(id);

				if (mRemoteMirrorMap.get(id) != null) {
					mirror = mRemoteMirrorMap.get(id);
				}
				UpimeLog.d(TAG, "start setRemoteRenderMode. uid:" + id + ". mode:" + renderMode + " ,cachemirror: " + mirror);

				result = mRtcEngine.setRemoteRenderMode(remoteId, renderMode, mirror ? 1 : 2);
				if (result < 0) {
					List<Object> params = new ArrayList<>(2);
					params.add(ConstantMethodID.setRemoteRenderMode);
					params.add("setRenderMode setRemoteRenderMode failed : "+result);
					updateErrorCodeStats(params);
				}
			}
			
		}
		UpimeLog.d(TAG, "end setRenderMode. uid:" + id + ". mode:" + mode);
		return true;
	}

    /**
     * style is ignored and the base lookup always gets 0; "local" is replaced by mLocalUid so the
     * local view is found under the same key either way.
     */
    @Override
    public View getVideoView(String uid, int style) {
		UpimeLog.d(TAG, "start getVideoView. uid:" + uid);
		String id = uid;
    	if ("local".equals(uid)) {
    		id = mLocalUid;
		}

    	View view = super.getVideoView(id, 0);
		UpimeLog.d(TAG, "end getVideoView. uid:" + id);
    	return view;
    }

	/**
	 * Before join mLocalUid is empty, so the view is returned without being bound to local video;
	 * a non-numeric uid is only logged.
	 */
	@Override
	protected View createLocalView() {
		UpimeLog.d(TAG, "start createLocalView: " + mLocalUid);
		TextureView textureView;
		textureView = RtcEngine.CreateTextureView(this.mContext);

		if (!TextUtils.isEmpty(mLocalUid)) {
			try {
				mRtcEngine.setupLocalVideo(new VideoCanvas(textureView, 1, Integer.valueOf(mLocalUid), 2));
			} catch (NumberFormatException e) {
				UpimeLog.e(TAG, "numberFormatException: " + e.toString());
			}
		} else {
			UpimeLog.d(TAG, "createLocalView mLocalUid is null.");
		}

		UpimeLog.d(TAG, "end createLocalView: " + mLocalUid);
		return textureView;
	}

	/**
	 * uid must parse as an integer. Ids 10 and 11 get a renderer view and a three-argument canvas,
	 * and only that branch checks the setupRemoteVideo result; every other id gets a TextureView.
	 */
	@Override
	protected View createRemoteView(String uid) {
		UpimeLog.d(TAG, "start createRemoteView. uid:" + uid);
		View view;
		int remoteUId = Integer.parseInt(uid);
		// uid 10、11 使用 SurfaceView 渲染，其余使用 TextureView
		if (remoteUId <= 11 && remoteUId >= 10) {
			view =  RtcEngine.CreateRendererView(this.mContext);

			int ret = mRtcEngine.setupRemoteVideo(new VideoCanvas(view, 2, remoteUId));

			if (ret < 0) {
				List<Object> params = new ArrayList<>(2);
				params.add(ConstantMethodID.setupRemoteVideo);
				params.add("createRemoteView setupRemoteVideo failed : "+ret);
				updateErrorCodeStats(params);
			}
		} else {
			view =  RtcEngine.CreateTextureView(this.mContext);
			mRtcEngine.setupRemoteVideo(new VideoCanvas(view, 1, remoteUId, 2));

		}

		UpimeLog.d(TAG, "end createRemoteView. uid:" + uid);
		return view;
	}

	/**
	 * The SDK call only toggles between cameras, so it runs only when the requested side differs
	 * from mIsFrontCamera. That flag must match the real camera for the toggle to land on the
	 * requested side.
	 */
	@Override
	public boolean switchCamera(boolean toFront) {
		UpimeLog.d(TAG, "switchCamera. toFront:" + toFront);
		if (mIsFrontCamera != toFront) {
			mRtcEngine.switchCamera();
			mIsFrontCamera = toFront;
		}
		return true;
	}
	
	/**
	 * Each callback converts SDK values into the base class's statistics calls or into Handler
	 * messages for mCallBackHandler.
	 */
	private IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
		@Override
		public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
			// Takes the worse of uplink and downlink quality, with 0 meaning no value: tx 2 and rx
			// 5 give 5, tx 0 and rx 3 give 3, and both 0 skip the report.
			Integer networkScore = 1;
			int mx = 0;
			if (txQuality == 0 && rxQuality != 0) {
				mx = rxQuality;
			} else if (txQuality != 0 && rxQuality == 0) {
				mx = txQuality;
			}
			if (txQuality != 0 && rxQuality != 0) {
				mx = txQuality > rxQuality ? txQuality : rxQuality;
			} else if (txQuality == 0 && rxQuality == 0) {
				return;
			}
			// Maps 2 to 2, 3 to 3, 4 and 5 to 4, and 6 to 5; any other value, such as 1, leaves
			// the score at 1.
			switch (mx) {
				case 2:
					networkScore = 2;
					break;
				case 3:
					networkScore = 3;
					break;
				case 4:
				case 5:
					networkScore = 4;
					break;
				case 6:
					networkScore = 5;
					break;
			}
			// uid 0 is the local user in this callback, so the score is stored under both the
			// local uid and "0".
			if (uid == 0) {
				updateNetworkStats(mLocalUid, networkScore);
				updateNetworkStats(String.valueOf(0), networkScore);
			} else {
				updateNetworkStats(String.valueOf(uid), networkScore);
			}
		}

		@Override
		public void onLocalAudioStateChanged(int state, int errorStatus) {
			// 3: 本地音频启动失败
			if (state == 3) {
				// Device stats are [1 for audio, error code], with 0 in place of the error for
				// every state other than 3.
				List<Object> data = new ArrayList<>();
				data.add(1);
				data.add(errorStatus);
				updateDeviceCodeStats(data);
			} else {
				List<Object> data = new ArrayList<>();
				data.add(1);
				data.add(0);
				updateDeviceCodeStats(data);
			}
			UpimeLog.i(TAG, "onLocalAudioStateChanged state: " + state + " , error: " + errorStatus);
		}

		@Override
		public void onLocalVideoStateChanged(int state, int errorStatus) {

			// 3: 本地视频启动失败
			if (state == 3) {
				// Same shape as the audio callback, with 2 marking video.
				List<Object> data = new ArrayList<>();
				data.add(2);
				data.add(errorStatus);
				updateDeviceCodeStats(data);
			} else {
				List<Object> data = new ArrayList<>();
				data.add(2);
				data.add(0);
				updateDeviceCodeStats(data);
			}
			UpimeLog.i(TAG, "onLocalVideoStateChanged state: " + state + " , error: " + errorStatus);
		}
		@Override
		public void onRtcStats(RtcStats rtcStats) {
			super.onRtcStats(rtcStats);
			// cpuApp ends up as the larger of total and app usage, each scaled by 100 and
			// truncated; txPacket likewise ends up as the larger of the two loss rates.
			int cpuTotal = (int) (rtcStats.cpuTotalUsage * 100);
			int cpuApp = (int) (rtcStats.cpuAppUsage * 100);
			cpuApp = (cpuTotal < cpuApp) ? cpuApp : cpuTotal;
			int txPacket = rtcStats.txPacketLossRate;
			int rxPacket = rtcStats.rxPacketLossRate;
			txPacket = (txPacket < rxPacket) ? rxPacket : txPacket;
			int lastmileDelay = rtcStats.lastmileDelay;
			int networkScan = 1;
			if (lastmileDelay > 50) {
				networkScan++;
			}
			if (lastmileDelay > 100) {
				networkScan++;
			}
			if (lastmileDelay > 150) {
				networkScan++;
			}
			if (txPacket > 10) {
				networkScan++;
			}
			if (txPacket > 20) {
				networkScan++;
			}
			if (txPacket > 30) {
				networkScan++;
			}

			if (networkScan > 2) {
				UpimeLog.d(TAG, "networkQuality--" + networkScan);
			}

			// The order is fixed: score, delay, CPU, loss, then mClassCode from join.
			List<String> rtcStatsData = new ArrayList<>();
			rtcStatsData.add("" + networkScan);
			rtcStatsData.add("" + lastmileDelay);
			rtcStatsData.add("" + cpuApp);
			rtcStatsData.add("" + txPacket);
			rtcStatsData.add(mClassCode);
			updateNetworkStats(rtcStatsData);
		}
		@Override
		public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
			// SDK volumes from 0 to 255 are rescaled to 0 to 100 with integer division, so 255
			// gives 100 and 128 gives 50. An empty speaker array sends nothing.
			Map<String, Integer> volumeMap = new HashMap<String, Integer>();
			for (AudioVolumeInfo spearker : speakers) {
				int uid = spearker.uid;
				int volume = spearker.volume*100/255;
				volumeMap.put(Integer.toString(uid), volume);
			}
			if(!volumeMap.isEmpty()) {
				updateVolumeStats(volumeMap);
			}
		}
		@Override
		public void onClientRoleChanged(int oldRole, int newRole) {
			// Posts what=1001 with the old role in arg1 and the new role in arg2, mapped 1 to 0
			// and 2 to 1 to match toggleMyRole; any other SDK role leaves the argument at its
			// default of 0.
			if(mCallBackHandler != null) {
				Message msg = new Message();
				msg.what = 1001;
				if (oldRole == 1) {
					msg.arg1 = 0;
				} else if(oldRole == 2){
					msg.arg1 = 1;
				}
				if (newRole == 1) {
					msg.arg2 = 0;
				} else if(newRole == 2){
					msg.arg2 = 1;
				}
				mCallBackHandler.sendMessage(msg);
			}
            UpimeLog.d(TAG, "onClientRoleChanged: "+oldRole+" , newRole: "+ newRole);
		}
		
		@Override
		public void onWarning(int warn) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.WARNING);
			params.add("onWarning : "+ warn);
			updateErrorCodeStats(params);
			
			UpimeLog.d(TAG, "onWarning: " + warn + ". Refer to ("+
					"https://docs.agora.io/cn/Video/API%20Reference/java/index.html)");

		}

		@Override
		public void onError(int err) {
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.ERRORING);
			params.add("onError: "+ err);
			updateErrorCodeStats(params);
			
			UpimeLog.e(TAG, "onError: " + err + ". Refer to ("+
					"https://docs.agora.io/cn/Video/API%20Reference/java/index.html)");
			// Only error 18 is posted, as what=1002 with the code in arg1, whereas a normal leave
			// posts arg1 0.
			if (err == 18) {
				if (mCallBackHandler != null) {
    				Message msg = new Message();
    				msg.what = 1002;
    				msg.arg1 = err;
    				mCallBackHandler.sendMessage(msg);
				}
			}
		}

		@Override
		public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
			UpimeLog.d(TAG, String.format("onJoinChannelSuccess. channel:%s, uid:%d", channel, uid));
		}

		@Override
		public void onConnectionStateChanged(int state, int reason) {
			UpimeLog.d(TAG, String.format("onConnectionStateChanged. channel:%s, uid:%d ", state, reason));

			// 连接失败
			if (5 == state) {
				List<Object> params = new ArrayList<>(2);
				params.add(ConstantMethodID.onConnectionStateChanged);
				params.add("onConnectionStateChanged failed state:  "+state+" , reason\uff1a "+reason);
				updateErrorCodeStats(params);
				if(mChannelListener!=null){
					mChannelListener.onFailed(state);
				}
			} else if(3 == state){
				if(mChannelListener!=null){
					mChannelListener.onSuccess();
				}
				// 链接成功，设置网络状态
				updateConnectStats(1001);
				updateNetworkStats(mLocalUid, 1);
				updateNetworkStats(String.valueOf(0), 1);
			} else if (4 == state) {
				updateConnectStats(1002);
			}
		}

		@Override
		public void onUserJoined(final int uid, int elapsed) {
			UpimeLog.d(TAG, String.format("onUserJoined. uid:%d", uid) + " mRtcEngine: "+String.valueOf(this));
			// uid 大于 11 或等于 9 时不处理
			if (uid > 11 || uid == 9) {
				return;
			}
			if (mRtcEngine == null) {
				UpimeLog.e(TAG, "mRtcEngine is null.");
			} else {
				UpimeLog.d(TAG, "mRtcEngine is not null.");
			}
		}

		@Override
		public void onUserOffline(final int uid, int reason) {
			UpimeLog.d(TAG, String.format("onUserOffline. uid:%d. reason:%d", uid, reason));
			if (reason == 1) {
				updateNetworkStats(String.valueOf(uid), 5);
			}
		}

		@Override
		public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
			UpimeLog.d(TAG, String.format("onRemoteVideoStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
		}

		@Override
		public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
			UpimeLog.d(TAG, String.format("onRemoteAudioStateChanged. uid:%d. state:%d, reason:%d", uid, state, reason));
		}

		@Override
		public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
			UpimeLog.d(TAG, String.format("onFirstRemoteVideoFrame. uid:%d", uid));
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.onFirstRemoteVideoFrame);
			params.add(String.format("onFirstRemoteVideoFrame. uid:%d", uid));
			updateErrorCodeStats(params);
		}

		@Override
		public void onLeaveChannel(RtcStats stats) {
			UpimeLog.d(TAG, "onLeaveChannel.");
			if(mCallBackHandler != null) {
				Message msg = new Message();
				msg.what = 1002;
				msg.arg1 = 0;
				mCallBackHandler.sendMessage(msg);
			}
		}

		@Override
		public void onApiCallExecuted(int error, String api, String result) {
			UpimeLog.d(TAG, "onApiCallExecuted "+api+" , result: "+result+" , error: "+error);
			
			List<Object> params = new ArrayList<>(2);
			params.add(ConstantMethodID.onApiCallExecuted);
			params.add("onApiCallExecuted "+api+" , result: "+result+" , error: "+error);

			updateErrorCodeStats(params);
			
		}

		@Override
		public void onRemoteVideoStats(RemoteVideoStats stats) {
		}
	};

}
