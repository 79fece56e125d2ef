/*
 * Base of the RTC implementations: get reads the page's join array and picks TencentOperation or
 * AgoraOperation. The chosen subclass is given the manager, the listener, the tile list and the
 * flags through the setters, and it routes the cloud's callbacks through the protected helpers,
 * which all forward to the operation listener. Volumes collect in hashMap during a round, and
 * sendVolume flushes them to the page as JSON.
 */
package com.briretix.plasoliveclassandroidsdk.access;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.briretix.plasoliveclassandroidsdk.BriretixVideoLiveClassManager;
import com.briretix.plasoliveclassandroidsdk.RtcStreamInfo;
import com.briretix.plasoliveclassandroidsdk.view.VideoView;

import io.agora.rtc.mediaio.AgoraTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The legacy classroom's RTC access: one cloud (Agora or TRTC) behind the calls the manager makes, and the way back
 * from the cloud's callbacks to the manager's tiles and to the page.
 */
public abstract class AVBase {
    public Object userId;
    protected BriretixVideoLiveClassManager manager;
    protected BriretixVideoLiveClassManager.OperationListener listener;
    protected ArrayList<VideoView> viewList;
    protected boolean isCast, isSpeaker, showStar, mOnlineMode = true;
    protected String upimeRole = "";
    /** This round's volumes (sent to the page, then cleared) and the last volume heard of each uid. */
    protected Map<Object, Integer> hashMap = new HashMap<>();
    protected Map<Object, Integer> hashMap1 = new HashMap<>();
    protected int cpuUsageRate, networkDelay, packageLostRate;

    /**
     * msg is the page's JSON array [.., .., userId, token, room, appId]. TRTC's sdkAppId is a number and Agora's app
     * id a string, so a numeric appId picks TRTC.
     */
    public static AVBase get(Activity activity, String msg) throws JSONException {
        // Index 5 must exist; a shorter array makes get throw JSONException.
        JSONArray data = new JSONArray(msg);
        // For example ["", "", "u1", "tk", "r1", 12345] goes to TRTC, while the same array ending
        // in "abc" goes to Agora.
        if (data.get(5) instanceof Number) {
            return new TencentOperation(activity, data);
        }
        return new AgoraOperation(activity, data);
    }

    public void setManager(BriretixVideoLiveClassManager manager) {
        this.manager = manager;
    }

    public void setCast(boolean cast) {
        isCast = cast;
    }

    public void setSpeaker(boolean speaker) {
        isSpeaker = speaker;
    }

    public void setViewList(ArrayList<VideoView> viewList) {
        this.viewList = viewList;
    }

    public void setShowStar(boolean showStar) {
        this.showStar = showStar;
    }

    public void setUpimeRole(String upimeRole) {
        this.upimeRole = upimeRole;
    }

    public void setOperationListener(BriretixVideoLiveClassManager.OperationListener listener) {
        this.listener = listener;
    }

    public void setOnlineMode(boolean onlineMode) {
        mOnlineMode = onlineMode;
    }

    public abstract void init();

    public abstract Object getUserId();

    public abstract void enableVideo(boolean flag);

    public abstract void enableAudio(boolean flag);

    public abstract View getLocalView();

    public abstract void setBigStream(VideoView view);

    public abstract void setSmallStream(VideoView view);

    public abstract void setClientRole(int role);

    public abstract void close();

    public abstract String getBase64();

    public abstract void changeCamera();

    public abstract void enableVideo();

    public abstract void disableVideo();

    public abstract void setMirror(VideoView videoView, boolean flag);

    public abstract String getWebJS(Object mediaId);

    protected abstract void setRemoteVedio(Object uid);

    /**
     * A stream the page plays: the teacher's comes in the big stream, the others' in the small one, and the tile is
     * placed with the page's info about its user, shown while its video plays.
     */
    public void playRtcStream(RtcStreamInfo rtcStreamInfo, String role) {
        // If the uid has no tile, nothing is played and the listener is not asked for user info.
        VideoView videoView = getVideoView(rtcStreamInfo.uid);
        if (videoView == null) return;
        // role is compared by value, and a null or any non-speaker role gets the small stream.
        if (TextUtils.equals(role, BriretixVideoLiveClassManager.ROLE_SPEAKER)) {
            setBigStream(videoView);
        } else {
            setSmallStream(videoView);
        }
        // The tile's tag identifies the user to the listener, together with the stream's video
        // flag.
        listener.getUserInfo(videoView.getTag(), rtcStreamInfo.video);
    }

    protected VideoView getVideoView(Object uid) {
        return listener.getVideoView(uid);
    }

    protected void showVolume(VideoView videoView, int volume) {
        listener.showVolume(videoView, volume);
    }

    /** Sends this round's volumes to the page as {uid: 0..100}. */
    protected void sendVolume() {
        // Keys become strings, so the entry 1001 with 37 becomes {"1001":37}, and an Integer uid
        // and a String uid with the same digits end up under one key.
        JSONObject volumes = new JSONObject();
        try {
            for (Map.Entry<Object, Integer> e : hashMap.entrySet()) {
                volumes.put(String.valueOf(e.getKey()), e.getValue());
            }
        } catch (JSONException e) {
            // On a JSON error this round's volumes are neither sent nor cleared.
            return;
        }
        // Cleared before the send, so the next round starts empty.
        hashMap.clear();
        listener.processVolume(volumes.toString());
    }

    protected boolean isDesktopShare(int uid) {
        // Uids from 0 to 10, and any negative uid, count as desktop shares; 7 is a share and 11 is
        // not.
        return uid <= 10;
    }

    /** The screen share's sound comes under the uid the page names as its origin (11 unless it says otherwise). */
    protected boolean isDesktopShareAudio(int uid) {
        // manager.originId is read on every call, so it follows that field's current value, and
        // manager must already be set.
        return uid == manager.originId;
    }

    /** A desktop share that ends closes the share; a user who leaves loses the tile. */
    protected void userOffLine(int uid) {
        if (isDesktopShare(uid)) {
            // A share reaches the listener as an int and a user as a String, which is how the
            // listener tells the two kinds apart.
            listener.userOffLine(uid);
        } else {
            listener.userOffLine(String.valueOf(uid));
        }
    }

    /**
     * String uids are passed straight through, with no desktop-share check.
     */
    protected void userOffLine(String uid) {
        listener.userOffLine(uid);
    }

    protected void updateUserVideoStatus(Object uid, boolean off) {
        listener.updateUserVideoStatus(uid, off);
    }

    protected void sendNetworkData(int quality, int delay, int cpu, int loss) {
        listener.sendNetworkData(quality, delay, cpu, loss);
    }

    protected void fullScreenShareVideo(AgoraTextureView textureView) {
        listener.fullScreenShareVideo(textureView);
    }

    protected void updateFullScreenShareVideoSize(int uid, int width, int height) {
        listener.updateFullScreenShareVideoSize(uid, width, height);
    }

    public void getUserInfo(Object uid) {
        listener.getUserInfo(uid);
    }
}
