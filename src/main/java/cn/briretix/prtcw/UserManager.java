/*
 * Process-wide singleton holding the current session's user state: the self user, the media count,
 * the theme, camera and screen flags, and the group type. The two checkConflict methods test three
 * flags in a fixed order: new screen share, video wall, then single audio connect. On the first
 * flag that is set, they send a toast command to Flutter through FlutterApi and return true.
 * dispose puts every field back to its declared initial value.
 */
package cn.briretix.prtcw;

import cn.briretix.prtcw.cmd.ToastCmd;
import cn.briretix.prtcw.model.MediaCount;
import cn.briretix.prtcw.model.User;

/**
 * 全局 {@link User} manager class.
 */
public class UserManager {
    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static UserManager sInstance = new UserManager();

    /**
     * 用户自己
     */
    private User self;

    /**
     * 音视频数量
     */
    private MediaCount mediaCount;

    /**
     * 主题背景色 true为黑色 false为白色 默认为黑色
     */
    public boolean isDarkTheme = true;

    /**
     * 定焦相机
     */
    public boolean mIsResidentCamera = false;

    /**
     * video wall
     */
    public boolean mVideoWallOpened = false;

    /**
     * 班课语音连麦
     */
    private boolean mSingleAudioConnect = false;

    /**
     * 新屏
     */
    private boolean mIsNewScreenShare = false;

    /**
     * -1 means unset; isDiscussGroup treats only 1 as a discussion group.
     */
    private int mGroupType = -1;

    public static UserManager getInstance() {
        return sInstance;
    }

    public void updateSelf(User user) {
        if (self != user) {
            self = user;
        }
    }

    /**
     * Merges rather than replaces. With no self yet, the user is adopted. With a different object,
     * only userType, loginName and name are copied into the existing self, and its other fields
     * are kept. A null user while self is set throws NullPointerException.
     */
    public void updateReportSelfInfo(User user) {
        if (self != user) {
            if (self == null) {
                self = user;
            } else {
                self.userType = user.userType;
                self.loginName = user.loginName;
                self.name = user.name;
            }
        } else {
            self = user;
        }
    }

    public boolean isDiscussGroup() {
        return mGroupType == 1;
    }

    public void setGroupType(int groupType) {
        mGroupType = groupType;
    }

    public void updateMediaCount(MediaCount mediaCount) {
        this.mediaCount = mediaCount;
    }

    public boolean isExceedMediaCount() {
        // A null media count, before any update or after dispose, counts as not exceeded.
        return mediaCount != null && mediaCount.isFull();
    }

    public User getSelf() {
        return self;
    }

    public boolean isSelfManager() {
        return self != null && self.isManager();
    }

    public boolean isSelfSpeaker() {
        return self != null && self.isSpeaker();
    }

    public boolean isSelfAssistant() {
        return self != null && self.isAssistant();
    }

    public boolean isResidentCamera() {
        // The resident-camera flag is ignored when self is a manager.
        return mIsResidentCamera && !isSelfManager();
    }

    public void setSingleAudioConnect(boolean singleAudioConnect) {
        this.mSingleAudioConnect = singleAudioConnect;
    }

    public void setNewScreenShare(boolean newScreenShare) {
        this.mIsNewScreenShare = newScreenShare;
    }

    /**
     * Flag order decides which toast appears: with both new screen share and video wall on, only
     * the new-screen zoom toast is sent, and true is returned.
     */
    public boolean checkConflictWithHead() {
        if (mIsNewScreenShare) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_HEAD_LIMIT_ZOOM_IN_NEW_SCREEN));
            return true;
        }
        if (mVideoWallOpened) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_LIMITVIDEOWALL));
            return true;
        }
        if (mSingleAudioConnect) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_LIMITSINGLEAUDIOCONNECT));
            return true;
        }
        return false;
    }

    /**
     * Same order as checkConflictWithHead; only the new-screen case sends a different toast, the
     * drag one.
     */
    public boolean checkConflictDragWithHead() {
        if (mIsNewScreenShare) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_HEAD_LIMIT_DRAG_IN_NEW_SCREEN));
            return true;
        }
        if (mVideoWallOpened) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_LIMITVIDEOWALL));
            return true;
        }
        if (mSingleAudioConnect) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_LIMITSINGLEAUDIOCONNECT));
            return true;
        }
        return false;
    }

    private UserManager() {
    }

    /**
     * Values match the field initializers, so after dispose the singleton behaves like a fresh
     * instance.
     */
    public void dispose() {
        self = null;
        mediaCount = null;
        isDarkTheme = true;
        mGroupType = -1;
        mIsResidentCamera = false;
        mVideoWallOpened = false;
        mSingleAudioConnect = false;
        mIsNewScreenShare = false;
    }
}
