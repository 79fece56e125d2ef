/*
 * Copies a protocol User into the fields the camera strip reads and answers role and device
 * questions from them. Ids are stored as ints and turned into strings for view lookups, so
 * comparisons elsewhere go through getUid and getCamUid.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import cn.briretix.prtcw.model.User;

/**
 * A member as the activity's camera strip shows it: the media id of the member's own camera (mUid) and of a remote
 * camera the member connected (mCamUid, 0 when none), read from the member Dart reports (idOfMedia1 / idOfMedia2).
 */
public class User1609 {
    public int mUid;
    public int mCamUid;
    public String mLoginName;
    public String mName;
    public int mUserType;
    public int mStatus1;
    public boolean isSelf;

    public static User1609 from(User user) {
        User1609 u = new User1609();
        u.mUid = user.idOfMedia1;
        u.mCamUid = user.idOfMedia2;
        u.mLoginName = user.loginName;
        u.mName = user.name;
        u.mUserType = user.userType;
        u.mStatus1 = user.getStatus1();
        u.isSelf = user.isSelf;
        return u;
    }

    /**
     * Decimal text of the id, so an id of 0 still yields the string "0".
     */
    public String getUid() {
        return String.valueOf(mUid);
    }

    public String getCamUid() {
        return String.valueOf(mCamUid);
    }

    public String getLoginName() {
        return mLoginName;
    }

    public String getName() {
        return mName;
    }

    /**
     * An id of zero or below means no remote camera.
     */
    public boolean existRemoteCam() {
        return mCamUid > 0;
    }

    public boolean isManager() {
        // True for both the speaker and the assistant type, which is what the exit menu checks for
        // the end button.
        return mUserType == User.SPEAKER || mUserType == User.ASSISTANT;
    }

    public boolean isCameraOpen() {
        // True when either of two bits in mStatus1 is set; isAudioOpen tests another pair of bits
        // the same way.
        return (mStatus1 & (0x04 | 0x20)) != 0;
    }

    public boolean isAudioOpen() {
        return (mStatus1 & (0x01 | 0x10)) != 0;
    }

    @Override
    public String toString() {
        return "User1609{" + mLoginName + ", uid=" + mUid + ", camUid=" + mCamUid + ", status1=" + mStatus1 + "}";
    }
}
