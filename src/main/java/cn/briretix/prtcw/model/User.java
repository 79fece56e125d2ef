/*
 * Builds a member from Dart's map, then derives role checks, the displayed media uid and on/off
 * states from bit masks. status1 is private, so it changes only through setStatus1. status2 is
 * combined with the same mic mask to give the local mute values.
 */
package cn.briretix.prtcw.model;

import java.util.List;
import java.util.Map;

/**
 * A class member as Dart reports it in controls 2010 and 2014: a map with loginName, name, avatar, userType
 * (1 speaker, 2 assistant, 3 student, 4 super listener, 5 visitor), isSelf, idOfMedia1/idOfMedia2 (RTC uids of
 * the member's first and second device), status1/status2 and cameras (a list; absent when unknown). status1 bits:
 * mic 0x01 (first device) / 0x10 (second), writing 0x02, camera 0x04 / 0x20. status2 holds the same mic bits for
 * a member whom this classroom has muted locally.
 */
public class User {
    public static final int NO_ERROR_CODE = 0;
    public static final int HANDING_UP = 1;

    public static final int SPEAKER = 1;
    public static final int ASSISTANT = 2;
    public static final int LISTENER = 3;
    public static final int SUPER_LISTENER = 4;
    public static final int VISITOR = 5;

    /**
     * 0x11 covers both devices' mic bits, so either open mic counts.
     */
    private static final int MIC_BITS = 0x11;
    private static final int WRITE_BIT = 0x02;
    /**
     * 0x24 joins the two camera bits 0x04 and 0x20.
     */
    private static final int CAM_BITS = 0x24;

    public String name;
    public String loginName;
    public String avatar;
    public int userType;
    public boolean isSelf;
    public int idOfMedia1;
    public int idOfMedia2;
    private int status1;
    /**
     * Example: status2 0x02 becomes 0x13 through getMuteValue and goes back to 0x02 through
     * getDisMuteValue. With status1 0x10 and status2 0x01 the mic is open but not heard here,
     * because any overlap with 0x11 counts as muted.
     */
    public int status2;
    public List<?> mCameraList;
    /**
     * These error, hand-up and preview flags are not set by fromMap and start false.
     */
    public boolean mIsCamException;
    public boolean mIsMicException;
    public boolean mIsHandingUp;
    public boolean mIsInPreview;
    public boolean isMirror;
    public boolean isMarked;
    public int score;
    public int fixState;
    public String groupColor;
    private Object payload;

    /**
     * Missing or non-numeric numbers become 0 through intOf and missing booleans become false; a
     * name that is not a String, or cameras that are not a List, throw ClassCastException.
     */
    public static User fromMap(Map<?, ?> map) {
        User u = new User();
        u.loginName = (String) map.get("loginName");
        u.name = (String) map.get("name");
        u.avatar = (String) map.get("avatar");
        u.userType = intOf(map.get("userType"));
        u.isSelf = Boolean.TRUE.equals(map.get("isSelf"));
        u.idOfMedia1 = intOf(map.get("idOfMedia1"));
        u.idOfMedia2 = intOf(map.get("idOfMedia2"));
        u.status1 = intOf(map.get("status1"));
        u.status2 = intOf(map.get("status2"));
        u.mCameraList = (List<?>) map.get("cameras");
        u.isMirror = Boolean.TRUE.equals(map.get("isMirror"));
        u.score = intOf(map.get("score"));
        u.fixState = intOf(map.get("fixState"));
        u.isMarked = Boolean.TRUE.equals(map.get("isMarked"));
        u.groupColor = (String) map.get("groupColor");
        return u;
    }

    private static int intOf(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public boolean isSpeaker() { return userType == SPEAKER; }
    public boolean isAssistant() { return userType == ASSISTANT; }
    public boolean isManager() { return isSpeaker() || isAssistant(); }
    public boolean isListener() { return userType == LISTENER; }
    public boolean isSuperListener() { return userType == SUPER_LISTENER; }
    public boolean isVisitor() { return userType == VISITOR; }

    /** The uid of the video shown for this member: the second device's when it has one. */
    public String getIdOfMedia() {
        // The second device wins: idOfMedia1 5 and idOfMedia2 9 give "9", and 0 for both gives
        // null.
        int id = idOfMedia2 > 0 ? idOfMedia2 : idOfMedia1;
        return id > 0 ? String.valueOf(id) : null;
    }

    public int getStatus1() { return status1; }
    public void setStatus1(int status1) { this.status1 = status1; }

    public boolean isCameraOpen() { return (status1 & CAM_BITS) != 0; }
    public boolean isAudioOpen() { return (status1 & MIC_BITS) != 0; }
    public boolean isWriteEnable() { return (status1 & WRITE_BIT) != 0; }

    /** Heard here: the mic is open and this classroom has not muted it. */
    public boolean displayAudioOn() { return isAudioOpen() && (status2 & MIC_BITS) == 0; }

    /** status2 with the member muted here. */
    public int getMuteValue() { return status2 | MIC_BITS; }

    /** status2 with the member heard here again. */
    public int getDisMuteValue() { return status2 & ~MIC_BITS; }

    public void setPayload(Object payload) { this.payload = payload; }
}
