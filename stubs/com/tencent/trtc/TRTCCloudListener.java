// Stand-in for the TRTC SDK (an RTC cloud; host, not rebuilt): the callbacks the cloud fires.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Only some callbacks are here; the SDK's listener has more, such as onRecvCustomCmdMsg and
 * onSendFirstLocalVideoFrame.
 */
public abstract class TRTCCloudListener {
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) { }
    public void onSwitchRole(int errCode, String errMsg) { }
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) { }
    public void onStatistics(TRTCStatistics statistics) { }
    public void onRemoteUserEnterRoom(String userId) { }
    public void onRemoteUserLeaveRoom(String userId, int reason) { }
    public void onUserVideoAvailable(String userId, boolean available) { }
    public void onUserSubStreamAvailable(String userId, boolean available) { }
    public void onUserAudioAvailable(String userId, boolean available) { }
    public void onCameraDidReady() { }
    public void onMicDidReady() { }
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) { }
    public void onError(int errCode, String errMsg, Bundle extraInfo) { }
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) { }
    public void onConnectionLost() { }
    public void onTryToReconnect() { }
    public void onConnectionRecovery() { }
    public void onExitRoom(int reason) { }
    public void onEnterRoom(long result) { }
}
