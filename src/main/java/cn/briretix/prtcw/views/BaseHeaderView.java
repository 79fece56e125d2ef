/*
 * Base of all member tiles. It builds its views through initView during construction, binds a
 * member, and subscribes to the current engine's volume and network events. Taps go through a
 * gesture detector to the singleTap and doubleTap hooks. bindUser drops earlier subscriptions
 * before making new ones. reset must be called when the tile is let go, because the subscriptions
 * use ScopeProvider.UNBOUND and nothing ends them automatically.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import autodispose2.ScopeProvider;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.model.User;
import cn.briretix.rtcs.BaseEngine;
import cn.briretix.rtcs.IEngineEventHandler;
import cn.briretix.rtcs.IEngineEventHandler2;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

/**
 * A member's video tile. Subclasses inflate their layout in initView and fill the view fields. While a member is
 * bound, the tile follows the engine's volume report (onVolumeChange) and the member's network quality.
 */
public abstract class BaseHeaderView extends FrameLayout {
    /**
     * Set per subclass from the runtime class name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;

    protected View clRoot;
    protected View bgFull;
    protected FrameLayout videoContainer;
    protected View leftTopLayout;
    protected View rightTopLayout;
    protected TextView tvName;
    protected TextView ivRole;
    protected VoiceVolumeView voiceView;
    protected NetworkStateView networkStateView;
    protected ImageView btnMirror;
    protected ImageView cameraOff;
    protected ImageView cameraState;
    protected ImageView micState;

    protected User mUser;
    protected boolean isDark = true;
    protected boolean isShowVoice = true;
    /**
     * Set on a double tap and never cleared in this class.
     */
    protected boolean isDoubleTap;
    protected GestureDetector mGestureDetector;
    /**
     * onDown returns true, so a view that returns the detector's result from onTouchEvent keeps
     * receiving the rest of the gesture.
     */
    protected GestureDetector.OnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        // Fires only once a double tap is ruled out, so a double tap never also calls singleTap.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            singleTap();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            isDoubleTap = true;
            doubleTap();
            return true;
        }
    };

    /**
     * The consumers are kept in fields so the same instances can later be passed to unsubscribe.
     */
    private final Consumer<Map<String, Integer>> volumeConsumer = volumes -> onVolumeChange(volumes);
    private final Consumer<Integer> qualityConsumer = quality -> {
        if (networkStateView != null) networkStateView.setQuality(quality);
    };
    private IEngineEventHandler subscribedHandler;
    private String qualityKey;

    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initView runs inside the base constructor, before a subclass's own field initializers,
        // so those fields are not yet set there.
        initView(context);
    }

    protected abstract void initView(Context context);

    public void bindUser(User user) {
        mUser = user;
        // Drops the previous member's subscriptions first, so rebinding does not stack consumers.
        unsubscribe();
        // With no engine, or one that is not a BaseEngine, the tile gets no volume or quality
        // updates.
        if (Engines.engine instanceof BaseEngine) {
            subscribedHandler = ((BaseEngine) Engines.engine).getEventHandler();
            subscribedHandler.subscribeVolumeStats(ScopeProvider.UNBOUND, volumeConsumer);
            // The own network stats are keyed "0" and others by media uid; a member with no media
            // uid gets no quality subscription.
            qualityKey = user.isSelf ? "0" : user.getIdOfMedia();
            if (qualityKey != null) {
                subscribedHandler.subscribeNetworkStats(qualityKey, ScopeProvider.UNBOUND, qualityConsumer);
            }
        }
    }

    public User getUser() {
        return mUser;
    }

    /** Lets go of the engine's events and of the video view, which another tile may show next. */
    public void reset() {
        unsubscribe();
        if (videoContainer != null) {
            videoContainer.removeAllViews();
        }
    }

    private void unsubscribe() {
        // Unsubscribing goes through IEngineEventHandler2; the fields are cleared either way.
        if (subscribedHandler instanceof IEngineEventHandler2) {
            IEngineEventHandler2 h = (IEngineEventHandler2) subscribedHandler;
            h.unsubscribeVolumeStats(volumeConsumer);
            if (qualityKey != null) h.unsubscribeNetworkStats(qualityKey, qualityConsumer);
        }
        subscribedHandler = null;
        qualityKey = null;
    }

    protected void singleTap() {
    }

    protected void doubleTap() {
    }

    public void updateMirror(boolean isMirror) {
        if (mUser != null) mUser.isMirror = isMirror;
    }

    /** Mirrors the member's video here; the own mirror is also reported to Dart. */
    protected void toggleMirror() {
        if (mUser == null || Engines.engine == null) return;
        // The flag is flipped first, so both the engine and Dart receive the new value.
        updateMirror(!mUser.isMirror);
        // Applied to the displayed media uid, which is null for a member without one.
        Engines.engine.setMirror(mUser.getIdOfMedia(), mUser.isMirror, 0);
        if (mUser.isSelf) {
            FlutterApi.noticeCmd(new MirrorChangeCmd(mUser.isMirror ? 1 : 0));
        }
    }

    public void setDark(boolean dark) {
        isDark = dark;
    }

    public boolean isDark() {
        return isDark;
    }

    /** {uid: volume 0..100}, the own volume keyed "0": shows 1..5 bars while the member speaks. */
    protected void onVolumeChange(Map<String, Integer> lastVolumeMap) {
        if (voiceView == null || mUser == null) return;
        // Uses the same key rule as the quality subscription in bindUser.
        String key = mUser.isSelf ? "0" : mUser.getIdOfMedia();
        Integer volume = key == null ? null : lastVolumeMap.get(key);
        // Bars are hidden below volume 5, when the mic is closed, or when voice display is off.
        boolean show = isShowVoice && mUser.isAudioOpen() && volume != null && volume >= 5;
        voiceView.setVisibility(show ? VISIBLE : GONE);
        // volume / 20, plus 1 below 100: 5 gives 1 bar, 39 gives 2, 99 gives 5, and 100 gives 5
        // with nothing added.
        if (show) voiceView.setRect(volume / 20 + (volume < 100 ? 1 : 0));
    }

    public void onThemeChange(boolean isDark) {
        this.isDark = isDark;
    }

    /**
     * The base tile reports no control view.
     */
    public boolean isShowControlView() {
        return false;
    }
}
