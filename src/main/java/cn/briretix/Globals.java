/*
 * Keeps one process-wide record of a live class. fill() copies in the app's ClassConfig, provider
 * and listener at launch. The meeting fields are set one by one and wiped by resetMeetingConfig,
 * and everything else reads them through INSTANCE's getters. query, token and host are static, so
 * the instance accessors and direct static access change the same value. Derived answers (feature
 * bits, speaker/visitor role, board aspect ratio) are computed on each call from the stored
 * fields. Only isPad(Context) stores its answer, for the no-argument isPad().
 */
package cn.briretix;

import android.content.Context;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import cn.briretix.data.User;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.ILiveClassListener;
import cn.briretix.upime.IResourceProvider;
import cn.briretix.upime.ScanCodeFinishCallBack;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeConfig;

/**
 * The state of the live class that is running: what the app launched it with (StyleUpime.launchLiveClass),
 * what the classroom activities read from their extras, and the meeting config the server answered.
 * One instance (INSTANCE); query, token and host are also static fields for the bridge's Kotlin code.
 */
public final class Globals {
    /**
     * Created eagerly, and the constructor is private, so every reader shares this one object for
     * the life of the process. Nothing here recreates it between classes, so earlier launch state
     * stays until fill or the setters overwrite it.
     */
    public static final Globals INSTANCE = new Globals();

    /** Feature bits of ClassConfig.features / the "features" extra. */
    public static final int FEATURE_VIDEO_MARK = 0x02;
    /**
     * Tested by supportCast and supportVideoMark with a bitwise AND. For example, features 0x12
     * turns both on, 0x02 only video mark, and 0 neither. Other bits are kept in liveClassFeatures
     * but read by nothing here.
     */
    public static final int FEATURE_CAST = 0x10;

    /**
     * Static, so Globals.query and INSTANCE.getQuery() are the same value. fill overwrites query
     * and host, while token is written only through setToken.
     */
    public static String query;
    public static String token;
    public static String host;

    private String userName;
    private String inviteCode;
    private int liveClassFeatures;
    /**
     * Written only by isPad(Context), and false until that has run once.
     */
    private boolean pad;
    private List<User> users;
    private UpimeConfig upimeConfig;
    private IResourceProvider resourceProvider;
    private ILiveClassListener liveClassListener;
    /**
     * Weak, so the board can be collected once nothing else holds it. get() may then return null
     * even though this reference is set.
     */
    private WeakReference<UpimeBoard> currentUpimeBoard;
    private ScanCodeFinishCallBack scanCodeFinish;
    private ScanCode scanCode;
    /**
     * Final and not touched by resetMeetingConfig, so its showStar choice outlives a meeting
     * reset.
     */
    private final EnvFactory envFactory = new EnvFactory();

    // the meeting config (server answer); cleared by resetMeetingConfig
    private String meetingId;
    private String murl;
    private int userType;
    /**
     * Boxed and null until set, and again after resetMeetingConfig. Readers must handle a missing
     * end time, which a primitive 0 could not be told apart from.
     */
    private Long endTimeInMillis;
    private boolean audio;
    private boolean oneClass;
    private int openFileMode;
    private boolean hideOtherClient;
    /**
     * Boxed so a missing value is null. flutterDimensionRatio falls back to 16:9 for null, zero or
     * negative values.
     */
    private Double dimension;
    private int supportCloudDiskType;

    private Globals() {
    }

    /** Starts a code scan for the classroom; the app sets it where it can scan. */
    public interface ScanCode {
        void startScanCode(String codeType, String meetingId);
    }

    /** What the environment shows: stars (awards) in the classroom. */
    public static class EnvFactory {
        private boolean showStar = true;

        public boolean isShowStar() {
            return showStar;
        }

        public void setShowStar(boolean showStar) {
            this.showStar = showStar;
        }
    }

    /**
     * These instance accessors read and write the static fields, so they are shared with any code
     * that uses Globals.query, token or host directly.
     */
    public String getQuery() { return query; }
    public void setQuery(String q) { query = q; }
    public String getToken() { return token; }
    public void setToken(String t) { token = t; }
    public String getHost() { return host; }
    public void setHost(String h) { host = h; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getInviteCode() { return inviteCode; }
    public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }
    public int getLiveClassFeatures() { return liveClassFeatures; }
    public void setLiveClassFeatures(int liveClassFeatures) { this.liveClassFeatures = liveClassFeatures; }
    public List<User> getUsers() { return users; }
    public void setUsers(List<User> users) { this.users = users; }
    public UpimeConfig getUpimeConfig() { return upimeConfig; }
    public void setUpimeConfig(UpimeConfig upimeConfig) { this.upimeConfig = upimeConfig; }
    public IResourceProvider getResourceProvider() { return resourceProvider; }
    public void setResourceProvider(IResourceProvider resourceProvider) { this.resourceProvider = resourceProvider; }
    public ILiveClassListener getLiveClassListener() { return liveClassListener; }
    public void setLiveClassListener(ILiveClassListener liveClassListener) { this.liveClassListener = liveClassListener; }
    public WeakReference<UpimeBoard> getCurrentUpimeBoard() { return currentUpimeBoard; }
    public void setCurrentUpimeBoard(WeakReference<UpimeBoard> board) { this.currentUpimeBoard = board; }
    public ScanCodeFinishCallBack getScanCodeFinish() { return scanCodeFinish; }
    public void setScanCodeFinish(ScanCodeFinishCallBack scanCodeFinish) { this.scanCodeFinish = scanCodeFinish; }
    public ScanCode getScanCode() { return scanCode; }
    public void setScanCode(ScanCode scanCode) { this.scanCode = scanCode; }
    public EnvFactory getEnvFactory() { return envFactory; }

    public String getMeetingId() { return meetingId; }
    public void setMeetingId(String meetingId) { this.meetingId = meetingId; }
    public String getMurl() { return murl; }
    public void setMurl(String murl) { this.murl = murl; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public Long getEndTimeInMillis() { return endTimeInMillis; }
    public void setEndTimeInMillis(Long endTimeInMillis) { this.endTimeInMillis = endTimeInMillis; }
    public int getOpenFileMode() { return openFileMode; }
    public void setOpenFileMode(int openFileMode) { this.openFileMode = openFileMode; }
    public boolean getHideOtherClient() { return hideOtherClient; }
    public void setHideOtherClient(boolean hideOtherClient) { this.hideOtherClient = hideOtherClient; }
    public boolean isAudio() { return audio; }
    public void setAudio(boolean audio) { this.audio = audio; }
    public boolean isOneClass() { return oneClass; }
    public void setOneClass(boolean oneClass) { this.oneClass = oneClass; }
    public Double dimension() { return dimension; }
    public void setDimension(Double dimension) { this.dimension = dimension; }
    public int supportCloudDiskType() { return supportCloudDiskType; }
    public void setSupportCloudDiskType(int type) { this.supportCloudDiskType = type; }

    /**
     * Compares against the prtcw model's role constants, not the cn.briretix.data.User imported
     * above. After resetMeetingConfig, userType is 0 again.
     */
    public boolean isSpeaker() { return userType == cn.briretix.prtcw.model.User.SPEAKER; }
    public boolean isVisitor() { return userType == cn.briretix.prtcw.model.User.VISITOR; }

    /**
     * Returns only the answer last stored by isPad(Context). It is false if that was never called,
     * and it does not follow later configuration changes until that is called again.
     */
    public boolean isPad() { return pad; }

    /** A pad is a screen whose shorter side is at least 600 dp; the answer is kept for isPad(). */
    public boolean isPad(Context ctx) {
        Configuration c = ctx.getResources().getConfiguration();
        // smallestScreenWidthDp does not change with rotation. So a 600x960 dp tablet is a pad in
        // both orientations, and a 411x891 dp phone in neither.
        pad = c.smallestScreenWidthDp >= 600;
        return pad;
    }

    public boolean supportCast() { return (liveClassFeatures & FEATURE_CAST) != 0; }
    public boolean supportVideoMark() { return (liveClassFeatures & FEATURE_VIDEO_MARK) != 0; }

    /** Width to height of the board: the meeting's dimension, 16:9 when the server gave none. */
    public double flutterDimensionRatio() {
        // For example, dimension 1.5 gives 1.5, while null, 0 or -1 give 16/9 ≈ 1.778.
        return dimension != null && dimension > 0 ? dimension : 16.0 / 9.0;
    }

    /**
     * Resets only the meeting fields to their defaults. Launch state from fill, the static query,
     * token and host, the listeners, the scan hooks and the EnvFactory stay as they are.
     */
    public void resetMeetingConfig() {
        meetingId = null;
        murl = null;
        userType = 0;
        endTimeInMillis = null;
        audio = false;
        oneClass = false;
        openFileMode = 0;
        hideOtherClient = false;
        dimension = null;
        supportCloudDiskType = 0;
    }

    /** Fills the launch state from the app's class config (StyleUpime.launchLiveClass). */
    public void fill(ClassConfig config, IResourceProvider provider, ILiveClassListener listener, String classQuery) {
        // The ClassConfig is stored as the UpimeConfig too, so getUpimeConfig returns this same
        // object. Token, invite code and the meeting fields are not set here.
        upimeConfig = config;
        resourceProvider = provider;
        liveClassListener = listener;
        host = config.host;
        userName = config.userName;
        // Assigns the config's own list, with no copy made here. DataManager.init searches it for
        // the local user, so fill has to run first for that user to be found.
        users = config.classMember;
        liveClassFeatures = config.features;
        query = classQuery;
    }
}
