/*
 * Shows one user's video tile, which sits in a horizontal list of headers or floats over the Upime
 * area where it can be dragged, pinch-resized and switched to full size. bindUser and
 * updateHeadState copy a User's state into icons, name, score, border and the engine's video view.
 * Taps, button clicks and drags become command objects sent through FlutterApi.noticeCmd. The tile
 * counts as floating when its direct parent is a HorizontalListHeadView: a floating tile shows an
 * in-view control bar, and a tile in the list shows a VideoActionPopupWindow instead. The button
 * fields are shared by both sets and point at whichever set was bound last.
 */
package cn.briretix.prtcw.views.horizontallist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.RtcEngine;
import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.DisableCmd;
import cn.briretix.prtcw.cmd.EnableCmd;
import cn.briretix.prtcw.cmd.HeaderFixCmd;
import cn.briretix.prtcw.cmd.HeaderLocCmd;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.cmd.ScoreCmd;
import cn.briretix.prtcw.cmd.ToastCmd;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.cmd.VideoMarkCmd;
import cn.briretix.prtcw.model.HeaderLocation;
import cn.briretix.prtcw.model.User;
import cn.briretix.prtcw.util.ImageUtil;
import cn.briretix.prtcw.util.ResUtil;
import cn.briretix.prtcw.views.BaseHeaderView;
import cn.briretix.prtcw.views.NetworkStateView;
import cn.briretix.prtcw.views.VoiceVolumeView;
import cn.briretix.rtcs.trtc.TrtcEngine;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briretix.plogger.upime.UpimeLog;
import com.squareup.picasso.Picasso;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Observes the ancestor's activatedStateObservable, so opening this tile's popup closes the popups
 * of other in-list tiles (see update).
 */
public class NormalHeaderView extends BaseHeaderView implements Observer {
    /**
     * Created on the first in-list single tap and reused after that. Whether it is showing decides
     * isBeSelected and the fix icon for in-list tiles.
     */
    private VideoActionPopupWindow mCameraPopWindow;
    /**
     * Values of opType: OP_MOVE from the first finger down, OP_RESIZE from a second finger down,
     * and OP_NORMAL after one of two fingers lifts.
     */
    private static final int OP_NORMAL = 0;
    private static final int OP_MOVE = 1;
    private static final int OP_RESIZE = 2;

    /**
     * Raw screen coordinates of the last handled finger position. A drag moves the tile by the
     * difference from these, then overwrites them.
     */
    private float lastX;
    private float lastY;
    /**
     * Set once a move exceeds one pixel or a pinch is in progress. On finger up it decides whether
     * the new location is reported, and it is cleared there.
     */
    private boolean mIsMove = false;
    private ImageView mIvFixed;
    private ImageView mHandingUpView;
    /**
     * Last floating location that was not full size. It comes from a drag, from onLocationChanged
     * or from enterFullScreen, and exitFullScreen restores it.
     */
    private HeaderLocation mLastHeaderLocation;

    protected float resizeRatio = 9 / 16f;

    /**
     * While true, a finger up does not hand the drop to the parent's dragViewUpWindow.
     * resizeHeaderView clears it.
     */
    protected boolean mIsFill = false;
    private int opType;

    /**
     * Assigned by the one-argument constructor and used for the gesture detector, Glide and popup
     * sizes.
     */
    private Context mContext;

    public NormalHeaderView(Context context) {
        super(context);
        mContext = context;
    }

    public NormalHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalHeaderView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        View v = inflate(getContext(), R.layout.normal_header_view, this);
        clRoot = findViewById(R.id.cl_root);
        bgFull = findViewById(R.id.v_bg_full_cam);
        videoContainer = (FrameLayout) v.findViewById(R.id.videoContainer);
        leftTopLayout = findViewById(R.id.left_top_layout);
        rightTopLayout = findViewById(R.id.right_top_layout);
        tvName = findViewById(R.id.tvName);
        ivRole = findViewById(R.id.ivRole);
        mIvFixed = findViewById(R.id.ivFixedState);
        mHandingUpView = findViewById(R.id.ivHandingUpState);
        mLlScore = findViewById(R.id.ll_score);
        mLlScore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UpimeLog.i(TAG, "send score command to flutter onClick.");
                if (mUser!=null){
                    FlutterApi.noticeCmd(new ScoreCmd(mUser.loginName));
                }
            }
        });
        mLlName = findViewById(R.id.left_top_layout);
        mMedalCount = findViewById(R.id.tvMedalCount);
        ivMedal = findViewById(R.id.ivMedal);
        if (!ResUtil.isTablet(context)){
            mMedalCount.setTextSize(10f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int)ResUtil.convertDpToPixel(11,context),(int)ResUtil.convertDpToPixel(11,context));
            ivMedal.setLayoutParams(lp);
        }
        // Single and double taps reach singleTap and doubleTap through this detector, which
        // onTouchEvent feeds.
        mGestureDetector = new GestureDetector(mContext, mOnGestureListener);

        voiceView = v.findViewById(R.id.voiceView);
        networkStateView = v.findViewById(R.id.networkview);
        cameraOff = findViewById(R.id.camera_off);
        cameraState = findViewById(R.id.camera_state);
        micState = findViewById(R.id.ivMicState);
        mControlLayout = findViewById(R.id.video_control_layout);
        // Points the shared button fields at the in-view control bar.
        initControlLayout();
    }

    private View mControlLayout;
    private TextView mMedalCount;
    private LinearLayout mLlScore;
    private LinearLayout mLlName;
    private ImageView ivMedal;

    /**
     * Binds the control bar's buttons into the shared fields and gives each one the same handler
     * the popup uses. It runs again on every floating single tap that opens the bar, because
     * showing the popup re-points these fields at the popup's own buttons. It ends by refreshing
     * the buttons' state.
     */
    private void initControlLayout() {
        ivMark = findViewById(R.id.ivMark);
        ivAudio = findViewById(R.id.ivAudio);
        ivVideo = findViewById(R.id.ivVideo);
        ivWrite = findViewById(R.id.ivWrite);
        ivFix = findViewById(R.id.ivFix);
        btnMirror = findViewById(R.id.ivMirror);
        ivMoveInOut = findViewById(R.id.ivMoveInOut);

        // The mark button appears only when marking is supported and the local user is a manager.
        if (UpimeHelper.getInstance().supportVideoMark() && UserManager.getInstance().isSelfManager()) {
            ivMark.setVisibility(View.VISIBLE);
            ivMark.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    markVideo();
                }
            });
        } else {
            ivMark.setVisibility(View.GONE);
        }
        ivAudio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAudioClick();
            }
        });
        ivVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoClick();
            }
        });
        ivFix.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFixClick();
            }
        });
        ivWrite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onWriteClick();
            }
        });
        btnMirror.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMirrorClick();
            }
        });
        ivMoveInOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoveInOut();
            }
        });
        updateButtonDisplayState();
    }

    @Override
    public void bindUser(User user) {
        bindUser(user, true);
    }

    /**
     * Repaints the whole tile for a user. Passing false for updateVideo keeps the current video
     * view instead of attaching the engine's view again, as onThemeChange does. The status updates
     * after the backgrounds read mUser rather than the user argument.
     */
    public void bindUser(User user, boolean updateVideo) {
        super.bindUser(user);
        // The left badge is dark in the dark theme. Otherwise it takes one of two light
        // backgrounds, depending on whether the user is a manager.
        leftTopLayout.setBackground(isDark() ? ResourcesCompat.getDrawable(getResources(),
                R.drawable.bg_video_view_top_dark, null) :
                user.isManager() ? ResourcesCompat.getDrawable(getResources(),
                        R.drawable.bg_video_view_top_white_new, null)
                        : ResourcesCompat.getDrawable(getResources(),
                        R.drawable.bg_video_view_top_white, null));
        rightTopLayout.setBackground(isDark() ? ResourcesCompat.getDrawable(getResources(),
                R.drawable.bg_view_top_right_dark, null) : ResourcesCompat.getDrawable(getResources(),
                R.drawable.bg_view_top_right_white_new, null));
        bgFull.setBackground(isDark() ? ResourcesCompat.getDrawable(getResources(),
                R.drawable.bg_cl_root_raduis_4, null) : ResourcesCompat.getDrawable(getResources(),
                R.drawable.bg_cl_root_raduis_4_white, null));

        //显示头像、自己名字
        boolean selfListener = (user.isSelf && (user.isListener() || user.isSuperListener()));
        // The local listener sees a fixed "myself" string. Other names longer than four characters
        // are cut to three plus an ellipsis, so "Alexandra" becomes "Ale...", while a
        // four-character name stays whole.
        if (selfListener) {
            tvName.setText(R.string.general_myself);
        } else {
            if (!TextUtils.isEmpty(user.name) && user.name.length() > 4) {
                tvName.setText(user.name.substring(0, 3) + "...");
            } else {
                tvName.setText(user.name);
            }
        }
        if (user.isManager()) {
            tvName.setTextColor(getResources().getColor(R.color.teacher_name_color));
        } else {
            tvName.setTextColor(isDark() ? getResources().getColor(R.color.teacher_name_dark) :
                    getResources().getColor(R.color.teacher_name_white));
        }
        //hide role
        ivRole.setVisibility(View.GONE);

        // With an avatar URL, Picasso loads it scaled to 100 by 100 pixels into the camera-off
        // image. Without one, a text image generated from name and login name is used.
        String avatarUrl = user.avatar;
        if (!TextUtils.isEmpty(avatarUrl)) {
            Picasso.get().load(avatarUrl).resize(100, 100).into(cameraOff);
        } else {
            cameraOff.setImageBitmap(ImageUtil.getInsatnce().createTextImage1609(user.name, user.loginName));
        }
        UpimeLog.d(TAG, "user : " + user.loginName + " , camera list: " + user.mCameraList);
        //show status
        updateCameraState(user, user.mIsCamException);
        updateVideoState(updateVideo);
        updateMicState(user.mIsMicException);
        updateFixState();

        updateHandingUpState(user);
        if (networkStateView != null) {
            networkStateView.setDark(UserManager.getInstance().isDarkTheme);
        }
        updateBorder();
        showScore();
    }

    /**
     * Shows the video container when the camera is open without an exception, and otherwise the
     * avatar placeholder with the camera icon. An empty, non-null camera list forces the
     * placeholder even when the camera reports open; a null list does not. The engine view is
     * attached only when video is open and updateVideo is true.
     */
    private void updateVideoState(boolean updateVideo) {
        boolean videoOpen = mUser != null && mUser.isCameraOpen() && !mUser.mIsCamException;
        videoContainer.setVisibility(videoOpen ? VISIBLE : INVISIBLE);
        cameraOff.setVisibility(videoOpen ? INVISIBLE : VISIBLE);
        cameraState.setVisibility(videoOpen ? INVISIBLE : VISIBLE);
        if (mUser != null && mUser.mCameraList != null && mUser.mCameraList.size() == 0) {
            videoContainer.setVisibility(INVISIBLE);
            cameraOff.setVisibility(VISIBLE);
            cameraState.setVisibility(VISIBLE);
        }
        btnMirror.setVisibility(videoOpen ? VISIBLE : GONE);
        if (videoOpen && updateVideo) {
            bindUserToVideo(mUser);
        }

        // Audio off hides the volume bars. Only onVolumeChange shows them again.
        if (mUser != null && !mUser.isAudioOpen() && voiceView != null) {
            voiceView.setVisibility(GONE);
        }
    }

    /**
     * Chooses the themed camera icon. A null camera list, or a non-empty list without an
     * exception, shows the closed icon. An exception or an empty list shows the exception icon.
     */
    private void updateCameraState(User user, boolean mIsCamException) {
        if (user == null) return;
        if (user.mCameraList == null) {
            cameraState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_video_close_dark
                    : R.drawable.ic_video_close_light);
        } else {
            if (mIsCamException) {
                cameraState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_video_exception_dark
                        : R.drawable.ic_video_exception_light);
            } else {
                if (user.mCameraList.size() > 0) {
                    cameraState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_video_close_dark
                            : R.drawable.ic_video_close_light);
                } else {
                    cameraState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_video_exception_dark
                            : R.drawable.ic_video_exception_light);
                }
            }
        }
    }

    /**
     * Loads the raised-hand GIF through Glide, skipping the memory cache, only while the hand is
     * up. The view is hidden otherwise.
     */
    private void updateHandingUpState(User user) {
        if (user == null) return;
        if (mHandingUpView != null) {
            UpimeLog.i(TAG, "updateHandingUpState : " + user.mIsHandingUp);
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true);
            if (user.mIsHandingUp) {
                Glide.with(mContext)
                        .asGif()
                        .apply(options)
                        .load(R.drawable.handup_animation)
                        .into(mHandingUpView);

            }
            mHandingUpView.setVisibility(user.mIsHandingUp ? VISIBLE : GONE);
        }
    }

    /**
     * The mic exception icon shows only when audio is open and the exception flag is set. It then
     * takes the place of the volume bars.
     */
    private void updateMicState(boolean mIsMicException) {
        boolean isAudioOpen = mUser != null && mUser.isAudioOpen();
        UpimeLog.i(TAG, "updateMicState: " + mIsMicException + " , isDark: " + isDark() + " , hasAudio: " + isAudioOpen);
        if (mIsMicException && isAudioOpen) {
            micState.setVisibility(VISIBLE);
            voiceView.setVisibility(GONE);
            micState.setImageResource(UserManager.getInstance().isDarkTheme ? R.drawable.ic_mic_exception_dark
                    : R.drawable.ic_mic_exception_light);
        } else {
            micState.setVisibility(GONE);
        }
    }

    /**
     * Forwards to the engine only when it is a TrtcEngine. Any other engine, or no engine, does
     * nothing.
     */
    public void updateLocalView() {
        RtcEngine engine = Engines.engine;
        if (engine == null) return;
        if (engine instanceof TrtcEngine) {
            engine.updateLocalView();
        }

    }

    /**
     * Takes the engine's view for the user's media id, detaches it from any previous parent (a
     * view can have only one parent), and adds it here. Returns early when there is no engine, no
     * media id or no view.
     */
    private void bindUserToVideo(User user) {
        if (Engines.engine == null) return;
        String idOfMedia = user.getIdOfMedia();
        if (idOfMedia == null) return;

        View preview = Engines.engine.getVideoView(idOfMedia, 0);
        if (preview == null) {
            UpimeLog.e(TAG, "videoView is null.");
            return;
        }

        if (preview.getParent() != null) {
            ((ViewGroup) preview.getParent()).removeView(preview);
        }
        videoContainer.addView(preview);
        updateVideoStreamType();
    }

    /**
     * For remote users only, asks the engine for stream type 1 while the tile is in the list and 0
     * once it floats. The local user is skipped.
     */
    void updateVideoStreamType() {
        if (mUser != null && !mUser.isSelf && Engines.engine != null) {
            Engines.engine.setRemoteVideoStreamType(mUser.getIdOfMedia(), !isMovedOutFromListView() ? 1 : 0);
        }
    }

    /**
     * Tints the root background, reusing it or creating a GradientDrawable with 4dp corners when
     * none exists. Colour priority is: selected, then the user's group colour, then the
     * light-theme border, falling back to the dark border. A background that is not a
     * GradientDrawable keeps its own colour but is still set back.
     */
    private void updateBorder() {
        if (mUser == null) return;
        Drawable background = clRoot.getBackground();
        if (background == null) {
            background = new GradientDrawable();
            ((GradientDrawable) background).setCornerRadius(ResUtil.convertDpToPixel(4f, getContext()));
        }
        int color = getResources().getColor(R.color.border_dark);
        if (isBeSelected()) {
            color = getResources().getColor(R.color.border_colors);
        } else if (!TextUtils.isEmpty(mUser.groupColor)) {
            // Color.parseColor expects forms such as #RRGGBB and throws IllegalArgumentException
            // for text it cannot parse.
            color = Color.parseColor(mUser.groupColor);
        } else if (!isDark()) {
            color = getResources().getColor(R.color.new_border_light);
        }

        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(color);
        }
        clRoot.setBackground(background);
    }

    /**
     * A floating tile is selected while its control bar shows; an in-list tile is selected while
     * its popup shows.
     */
    private boolean isBeSelected() {
        if (isMovedOutFromListView()) {
            return mControlLayout.getVisibility() == View.VISIBLE;
        } else {
            return mCameraPopWindow != null && mCameraPopWindow.isShowing();
        }
    }


    /**
     * Asks Flutter to flip the user's audio. A manager may turn anyone's audio on or off; anyone
     * else may only turn their own audio off. DisableCmd is assignable to EnableCmd, so one
     * variable holds either. status is 1 here, against 2 for the write button.
     */
    private void onAudioClick() {
        if (mUser == null) return;

        boolean enable = !mUser.isAudioOpen();

        if (UserManager.getInstance().isSelfManager() || (mUser.isSelf && !enable)) {
            EnableCmd cmd;
            if (enable) {
                cmd = new EnableCmd();
            } else {
                cmd = new DisableCmd();
            }
            cmd.id = mUser.loginName;
            cmd.status = 1;
            FlutterApi.noticeCmd(cmd);
        }

    }

    /**
     * Same permission rule as audio: a manager toggles anyone's camera, and others may only switch
     * their own off. status is 0x20 when idOfMedia2 is positive and 0x04 otherwise.
     */
    private void onVideoClick() {
        if (mUser == null) return;

        boolean enable = !mUser.isCameraOpen();
        if (UserManager.getInstance().isSelfManager() || (mUser.isSelf && !enable)) {
            EnableCmd cmd = null;
            if (enable) {
                cmd = new EnableCmd();
            } else {
                cmd = new DisableCmd();
            }
            cmd.id = mUser.loginName;
            cmd.status = mUser.idOfMedia2 > 0 ? 0x20 : 0x04;

            FlutterApi.noticeCmd(cmd);
        }
    }

    /**
     * Managers only. Sends an enable when writing is currently off and a disable when it is on.
     */
    private void onWriteClick() {
        if (mUser == null) return;

        if (UserManager.getInstance().isSelfManager()) {
            EnableCmd cmd;
            boolean currentStatus = mUser.isWriteEnable();
            if (!currentStatus) {
                cmd = new EnableCmd();
            } else {
                cmd = new DisableCmd();
            }
            cmd.id = mUser.loginName;
            cmd.status = 2;
            FlutterApi.noticeCmd(cmd);
        }
    }

    /**
     * Flips mirroring locally, then passes the engine mUser.isMirror as updateMirror left it. Only
     * for the local user is the new state also reported to Flutter, as 1 or 0.
     */
    private void onMirrorClick() {
        if (Engines.engine == null) return;

        boolean mirror = !mUser.isMirror;
        updateMirror(mirror);
        Engines.engine.setMirror(mUser.getIdOfMedia(), mUser.isMirror, 0);
        if (mUser.isSelf) {
            FlutterApi.noticeCmd(new MirrorChangeCmd(mUser.isMirror?1:0));
        }
    }

    private void dismissPopwindow() {
        if (mCameraPopWindow != null) {
            mCameraPopWindow.dismiss();
        }
    }

    /**
     * Toggles between floating and list. Nothing happens without a HorizontalListHeadView
     * ancestor, or when UserManager reports a head conflict. Moving out also needs room under the
     * media count limit. Past the two early returns, the popup is dismissed whichever branch runs.
     */
    private void onMoveInOut() {
        HorizontalListHeadView rootAncestor = findRootAncestor();
        if (rootAncestor == null) {
            return;
        }
        if (UserManager.getInstance().checkConflictWithHead()) {
            return;
        }

        if (isMovedOutFromListView()) {
            rootAncestor.moveHeaderViewIn(this, true);
        } else {
            if (checkMediaCount()) {
                rootAncestor.moveHeaderViewOut(this, true);
            }
        }
        dismissPopwindow();
    }

    /**
     * Returns false and asks Flutter for a media-count toast when the limit is exceeded; callers
     * then skip their action.
     */
    private boolean checkMediaCount() {
        //检查媒体流数量
        boolean overflow = UserManager.getInstance().isExceedMediaCount();
        if (overflow) {
            FlutterApi.noticeCmd(new ToastCmd(ToastCmd.TOAST_TYPE_MEDIACOUNT));
            return false;
        }
        return true;
    }

    /**
     * Walks up the parent chain and returns the nearest HorizontalListHeadView, whether it is the
     * direct parent (floating) or further up (in the list). Returns null when no ancestor matches.
     */
    private HorizontalListHeadView findRootAncestor() {
        ViewParent parent = this.getParent();
        while (parent != null) {
            if (parent instanceof HorizontalListHeadView) {
                return (HorizontalListHeadView) parent;
            } else {
                parent = parent.getParent();
            }
        }
        return null;
    }

    private void onFixClick() {
        if (mUser != null) {
            HeaderFixCmd cmd = new HeaderFixCmd();
            cmd.name = mUser.loginName;
            FlutterApi.noticeCmd(cmd);
        }
    }

    /**
     * Sends a VideoMarkCmd for an unmarked user. An already marked user is ignored. A tile still
     * in the list must first pass the media count check; a floating tile skips it.
     */
    private void markVideo() {
        if (mUser == null || mUser.isMarked) {
            return;
        }
        boolean movedOutFromListView = isMovedOutFromListView();
        if (!movedOutFromListView) {
            if (!checkMediaCount()) {
                return;
            }
        }
        VideoMarkCmd cmd = new VideoMarkCmd();
        cmd.uid = mUser.getIdOfMedia();
        cmd.loginName = mUser.loginName;
        FlutterApi.noticeCmd(cmd);
    }

    /**
     * Registration here pairs with removal in onDetachedFromWindow, so the observable notifies
     * only attached tiles.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        HorizontalListHeadView rootAncestor = findRootAncestor();
        if (rootAncestor != null && rootAncestor.activatedStateObservable != null) {
            rootAncestor.activatedStateObservable.addObserver(this);
        }
    }

    /**
     * Dismisses the popup anchored to this view and unregisters from the observable before calling
     * reset.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UpimeLog.i(TAG, "onDetachedFromWindow.");
        dismissPopwindow();
        HorizontalListHeadView rootAncestor = findRootAncestor();
        if (rootAncestor != null && rootAncestor.activatedStateObservable != null) {
            rootAncestor.activatedStateObservable.deleteObserver(this);
        }
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test for the score area in screen coordinates: its on-screen origin plus its visible
        // size. For example, with the area at (40, 10) and 60 by 20 visible, a finger up at raw
        // (70, 25) hits it. A finger up inside sends a ScoreCmd and skips the gesture detector, so
        // that tap is not also read as a tile tap.
        int[] location = new int[2];
        mLlScore.getLocationOnScreen(location);
        Rect huhuRect = new Rect();
        mLlScore.getLocalVisibleRect(huhuRect);
        boolean handleGesture = false;
        if (event.getRawX() >= location[0] && event.getRawX() <= location[0] + (huhuRect.right - huhuRect.left)
                && event.getRawY() >= location[1] && event.getRawY() <= location[1] + (huhuRect.bottom - huhuRect.top)
                && MotionEvent.ACTION_UP == event.getAction()){
            UpimeLog.i(TAG, "send score command to flutter onTouchEvent.");
            if (mUser!=null){
                FlutterApi.noticeCmd(new ScoreCmd(mUser.loginName));
            }
        }else {
            handleGesture = true;
        }

        if (handleGesture) {
            //识别双击
            if (mGestureDetector.onTouchEvent(event)) return true;
        }

        if (!isSelfManager()) return true; // 不是管理员禁用一切 Touch 事件

        // After a drag or pinch of a floating tile, a finger up that is neither a double tap nor
        // filled lets the parent handle the drop through dragViewUpWindow. The tile's own handling
        // runs after that.
        if (!isDoubleTap && !mIsFill && isMovedOutFromListView() && event.getAction() == MotionEvent.ACTION_UP && (opType != OP_NORMAL)) {
            ViewParent parent = getParent();
            if (parent instanceof HorizontalListHeadView) {
                HorizontalListHeadView listHeadView = (HorizontalListHeadView) parent;
                listHeadView.dragViewUpWindow(this);
            }
        }

        // In the list the tile neither moves nor resizes, so a finger up is consumed here. Other
        // actions still reach dealWithTouchEvent.
        if (!isMovedOutFromListView() && event.getActionMasked() == MotionEvent.ACTION_UP) {
            return true;
        }
        return dealWithTouchEvent(event);
    }

    /**
     * State machine for dragging and pinching a floating tile. DOWN starts a move, a second finger
     * switches to resize, and lifting one of two fingers returns to OP_NORMAL. The final UP clamps
     * the tile into bounds and reports its location if it really moved. Every path returns true.
     */
    private boolean dealWithTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                //两指按下
                opType = OP_RESIZE;
                // Starting finger distance; each MOVE resizes by the change from it.
                lastDistance = getDistance(event);
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                UpimeLog.d(TAG, "dealWithTouchEvent: " + lastX + "," + lastY);
                opType = OP_MOVE;
                break;
            case MotionEvent.ACTION_UP:
                // After a drag or pinch, the tile is clamped against its parent and the Upime
                // area. After a second finger lifted, only the area check runs.
                if (opType == OP_MOVE || opType == OP_RESIZE) {
                    translationXYInEventUp(event);
                } else if (opType == OP_NORMAL) {
                    updateHeaderResizeLoc();
                }
                // Then the minimum size is enforced, or the tile snaps to the full area when
                // either side reached it.
                resizeLayoutIfNeeded();

                if (getParent() != null) {
                    getParent().bringChildToFront(this);
                }
                // The location goes to Flutter only when the gesture moved the tile and was not a
                // double tap. Both flags are reset here for the next gesture.
                if (mIsMove && !isDoubleTap) {
                    mIsMove = false;
                    sendUpTouchEvent();
                    if (isDoubleTap) {
                        isDoubleTap = false;
                    }
                    return true;
                } else {
                    if (isDoubleTap) {
                        isDoubleTap = false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                boolean movedOutFromListView = isMovedOutFromListView();

                UpimeLog.d(TAG, "isOut: " + movedOutFromListView + " , pointerUpCount: " + event.getPointerCount());

                // In the list, a lift is ignored while two or more pointers are reported.
                // getPointerCount still includes the finger being lifted.
                if (!movedOutFromListView && event.getPointerCount() >= 2) {
                    return true;
                }
                updateHeaderResizeLoc();
                opType = OP_NORMAL;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(event.getRawX() - lastX);
                float deltaY = Math.abs(event.getRawY() - lastY);
                // A move of more than one pixel on either axis marks the gesture as a real move;
                // during a pinch, any move does. For example, a shift from (100, 100) to (101.5,
                // 100) counts.
                if (deltaX > 1 || deltaY > 1 || opType == OP_RESIZE) {
                    mIsMove = true;
                }
                if (isMovedOutFromListView()) {
                    if (opType == OP_MOVE) {
                        translationXYInMove(event);
                    } else if (opType == OP_RESIZE) {
                        double w = UpimeHelper.getInstance().getUpimeWidth();
                        double h = UpimeHelper.getInstance().getUpimeHeight();
                        float scale = getDistance(event);

                        // Growth stops once width or height has reached the area size, while
                        // shrinking is still allowed. Spreading fingers on a full-width tile is
                        // therefore swallowed.
                        if (scale >= lastDistance && (getWidth() >= w || getHeight() >= h)) {
                            return true;
                        }
                        // The size changes by the distance gained or lost since the last MOVE, and
                        // the new distance then becomes the reference.
                        resizeHeaderView(scale - lastDistance, (int) w, (int) h);

                        lastDistance = scale;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Reports a floating tile's on-screen rectangle to Flutter, keyed by idOfMedia1, for a manager
     * only. A full-size location is sent but not stored, so mLastHeaderLocation keeps the position
     * to return to. Whatever is stored is also pushed to the root ancestor.
     */
    void sendUpTouchEvent() {
        if (!isSelfManager() || !isMovedOutFromListView()) return;
        if (null == mUser) return;
        HeaderLocation l = new HeaderLocation(mUser.idOfMedia1);

        int[] location = new int[2];
        getLocationOnScreen(location);

        l.left = location[0];
        l.top = location[1];
        l.width = getWidth();
        l.height = getHeight();

        sendLocation(l);

        if (!isFullScreen()) {
            mLastHeaderLocation = l;
        }

        if (mLastHeaderLocation != null) {
            HorizontalListHeadView rootAncestor = findRootAncestor();
            if (rootAncestor != null) {
                rootAncestor.updateHeaderLocation(mLastHeaderLocation);
            }
        }
    }

    public void sendLocation(HeaderLocation l) {
        FlutterApi.noticeCmd(new HeaderLocCmd(l));
    }


    /**
     * Resizes by scale pixels of finger distance times the standard ratio, truncated to s; a zero
     * step returns. Width is capped at maxWidth, raised to the minimum and tied to the height cap,
     * and height is finally recomputed from width. Below the caps, margins shift by half the step
     * so the tile grows about its centre. With ratio 2.0 and scale 5, s is 10: width grows 10,
     * leftMargin 100 becomes 95, and topMargin 100 becomes 97 (97.5 truncated).
     */
    protected void resizeHeaderView(float scale, int maxWidth, int maxHeight) {
        mIsFill = false;
        double rr = UpimeHelper.getInstance().standardRatio();

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int s = (int) (scale * rr);
            if (s == 0) return;

            layoutParams.width += s;
            if (layoutParams.width > maxWidth) {
                layoutParams.width = maxWidth;
                layoutParams.height = (int) (layoutParams.width / rr);
            }

            int minWidth = getMinWidth(getContext());
            if (layoutParams.width < minWidth) {
                layoutParams.width = minWidth;
            }
            if (layoutParams.height > maxHeight) {
                layoutParams.height = maxHeight;
                layoutParams.width = (int) (layoutParams.height * rr);
            }

            if (layoutParams.width < maxWidth) {
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin -= s / 2f;
            }
            if (layoutParams.height < maxHeight) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin -= s / rr / 2f;
            }
            layoutParams.height = (int) (layoutParams.width / rr);
            setLayoutParams(layoutParams);
        }
    }


    /**
     * Finger distance at the previous pinch step, in pixels.
     */
    private float lastDistance;

    /**
     * Moves the tile by the finger delta since the last event and keeps it inside the parent.
     * Negative positions become 0, and a right or bottom overhang is pulled back. For example,
     * with a parent 1000 wide and a tile 300 wide, a target x of 800 gives 700.
     */
    private void translationXYInMove(MotionEvent event) {
        float dX = event.getRawX() - lastX;
        float dY = event.getRawY() - lastY;
        float translationX = getX() + dX;
        float translationY = getY() + dY;
        //范围控制
        translationX = Math.max(0, translationX);
        translationY = Math.max(0, translationY);
        ViewParent parent = getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (getWidth() + translationX > viewGroup.getWidth()) {
                translationX = viewGroup.getWidth() - getWidth();
            }
            if (getHeight() + translationY > viewGroup.getHeight()) {
                translationY = viewGroup.getHeight() - getHeight();
            }
        }

        setX(translationX);
        setY(translationY);

        lastX = event.getRawX();
        lastY = event.getRawY();
    }

    /**
     * Applies the same delta and parent clamp as translationXYInMove, then corrects the position
     * against the area taken from UpimeHelper.
     */
    private void translationXYInEventUp(MotionEvent event) {
        float dX = event.getRawX() - lastX;
        float dY = event.getRawY() - lastY;
        float translationX = getX() + dX;
        float translationY = getY() + dY;
        //范围控制
        translationX = Math.max(0, translationX);
        translationY = Math.max(0, translationY);
        ViewParent parent = getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (getWidth() + translationX > viewGroup.getWidth()) {
                translationX = viewGroup.getWidth() - getWidth();
            }
            if (getHeight() + translationY > viewGroup.getHeight()) {
                translationY = viewGroup.getHeight() - getHeight();
            }
        }
        //设置不能超出Upime区域
        int[] location = new int[2];
        // The screen location is read before setX and setY, so these corrections use where the
        // tile was before this final delta. The top is pushed down only when the tile lies between
        // the head height and the area top.
        getLocationOnScreen(location);

        double upimeLeft = UpimeHelper.getInstance().getUpimeLeft();
        double upimeTop = UpimeHelper.getInstance().getUpimeTop();
        double headHeight = UpimeHelper.getInstance().getHeadHeight();

        if (location[1] < upimeTop && location[1] >= headHeight) {
            translationY += (upimeTop - location[1]);
        }
        if (location[0] < UpimeHelper.getInstance().getUpimeLeft()) {
            translationX += (upimeLeft - location[0]);
        }

        double upimeWidth = UpimeHelper.getInstance().getUpimeWidth();
        if (location[0] + getWidth() > upimeLeft + upimeWidth) {
            translationX -= (location[0] + getWidth() - upimeLeft - upimeWidth);
        }

        setX(translationX);
        setY(translationY);

        lastX = event.getRawX();
        lastY = event.getRawY();
    }

    /**
     * Compares the screen location with the area edges and moves the tile back with setX and setY.
     * Left and top run first, then right and bottom, so a tile wider than the area ends up aligned
     * by its right edge.
     */
    private void updateHeaderResizeLoc() {
        int[] location = new int[2];
        getLocationOnScreen(location);

        double upimeLeft = UpimeHelper.getInstance().getUpimeLeft();
        double upimeTop = UpimeHelper.getInstance().getUpimeTop();
        double upimeWidth = UpimeHelper.getInstance().getUpimeWidth();
        double upimeHeight = UpimeHelper.getInstance().getUpimeHeight();
        if (location[0] < upimeLeft) {
            setX((float) upimeLeft);
        }
        if (location[1] < upimeTop) {
            setY((float) upimeTop);
        }

        if (location[0] + getWidth() > upimeLeft + upimeWidth) {
            setX((int) (upimeLeft + upimeWidth - getWidth()));
        }
        if (location[1] + getHeight() > upimeTop + upimeHeight) {
            setY((int) (upimeTop + upimeHeight - getHeight()));
        }

    }

    /**
     * Distance between the first two pointers; pointers at (0, 0) and (30, 40) give 50. With fewer
     * than two pointers, getX(1) throws, the trace is printed and 1 is returned.
     */
    private float getDistance(MotionEvent event) {
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Floating means the direct parent is the HorizontalListHeadView. Anywhere deeper, this
     * returns false.
     */
    private boolean isMovedOutFromListView() {
        return getParent() instanceof HorizontalListHeadView;
    }

    /**
     * Minimum floating size is 182 by 102 dp, which is 364 by 204 pixels at density 2. Resizing,
     * leaving full size and onLocationChanged all use it.
     */
    static int getMinWidth(Context context) {
        return (int) ResUtil.convertDpToPixel(182, context);
    }

    static int getMinHeight(Context context) {
        return (int) ResUtil.convertDpToPixel(102, context);
    }

    private boolean isSelfManager() {
        return UserManager.getInstance().isSelfManager();
    }

    @Override
    protected void doubleTap() {
        //识别双击
        if (isSelfManager()) {
            if (!isFullScreen()) {
                enterFullScreen();
            } else {
                exitFullScreen();
            }
        }
    }

    /**
     * Full size means width and height exactly equal the area size; a tile one pixel short counts
     * as not full.
     */
    private boolean isFullScreen() {
        return getWidth() == UpimeHelper.getInstance().getUpimeWidth() &&
                getHeight() == UpimeHelper.getInstance().getUpimeHeight();
    }

    /**
     * Records where the tile came from when it last went full size. When true, exitFullScreen
     * moves it back into the list; otherwise it restores mLastHeaderLocation.
     */
    private boolean mInListViewBeforeFullScreen;

    public void updateInListViewBeforeFullScreen() {
        this.mInListViewBeforeFullScreen = !isMovedOutFromListView();
    }

    /**
     * Fills the Upime area. This is allowed for a floating tile, or for a list tile that passes
     * the media count check. It is refused during a head conflict and for a non-manager tile in a
     * discuss group. The target rectangle is sent to Flutter on both paths.
     */
    private void enterFullScreen() {
        if (UserManager.getInstance().checkConflictWithHead()) {
            return;
        }

        if (isMovedOutFromListView() || checkMediaCount()) {
            if (UserManager.getInstance().isDiscussGroup() && !mUser.isManager()) return;
            HeaderLocation l = new HeaderLocation(mUser != null ? mUser.idOfMedia1 : 0);
            l.left = UpimeHelper.getInstance().getUpimeLeft();
            l.top = UpimeHelper.getInstance().getUpimeTop();
            l.width = UpimeHelper.getInstance().getUpimeWidth();
            l.height = UpimeHelper.getInstance().getUpimeHeight();

            updateInListViewBeforeFullScreen();
            // A floating tile stores its current rectangle if none is stored yet, then resizes
            // itself. A list tile is moved out by the root ancestor straight into the full
            // rectangle.
            if (!mInListViewBeforeFullScreen) {
                if (mLastHeaderLocation == null) {
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    mLastHeaderLocation = new HeaderLocation(mUser.idOfMedia1);
                    mLastHeaderLocation.left = location[0];
                    mLastHeaderLocation.top = location[1];
                    mLastHeaderLocation.width = getWidth();
                    mLastHeaderLocation.height = getHeight();
                }

                // The layout change is posted to run later on the UI thread. Translation is zeroed
                // because drags position the tile through setX and setY, which set translation,
                // and any leftover would shift it away from the margins.
                post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams lp = getLayoutParams();
                        FrameLayout.LayoutParams params = null;
                        if (lp != null) {
                            lp.width = (int) l.width;
                            lp.height = (int) l.height;
                            params = (FrameLayout.LayoutParams) lp;
                        } else {
                            params = new FrameLayout.LayoutParams((int) l.width, (int) l.height);
                        }
                        params.leftMargin = (int) l.left;
                        params.topMargin = (int) l.top;

                        setLayoutParams(params);
                        setTranslationX(0f);
                        setTranslationY(0f);
                    }
                });
            } else {
                HorizontalListHeadView rootAncestor = findRootAncestor();
                if (rootAncestor != null) {
                    rootAncestor.moveHeaderViewOut(this, l, false, true);
                }
            }
            UpimeLog.d(TAG, "enterFullScreen: " + getX() + "," + getY());
            sendLocation(l);
        }
    }

    /**
     * Returns the tile to where it came from: back into the list, or to mLastHeaderLocation grown
     * to at least the minimum size. In the second case that stored location is sent to Flutter.
     * With neither case, only the log runs.
     */
    private void exitFullScreen() {
        if (mInListViewBeforeFullScreen) {
            HorizontalListHeadView rootAncestor = findRootAncestor();
            if (rootAncestor != null) {
                rootAncestor.moveHeaderViewIn(this, true);
            }
        } else if (mLastHeaderLocation != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)getLayoutParams();
                    lp.width = Math.max((int) mLastHeaderLocation.width, getMinWidth(getContext()));
                    lp.height = Math.max((int) mLastHeaderLocation.height, getMinHeight(getContext()));

                    lp.leftMargin = (int) mLastHeaderLocation.left;
                    lp.topMargin = (int) mLastHeaderLocation.top;

                    setLayoutParams(lp);
                }
            });
            sendLocation(mLastHeaderLocation);
        }

        UpimeLog.d(TAG, "exitFullScreen: " + getX() + "," + getY());
    }

    @Override
    protected void singleTap() {
        // Stored before showCameraActionPop runs, which compares it with mDismissTime.
        mSingleTapTime = System.currentTimeMillis();
        boolean showPop = false;
        // A floating tile toggles its control bar, hides the top-right badge while the bar shows,
        // re-binds the shared buttons to it and reports its location. An in-list tile toggles its
        // popup. Border and fix icon are refreshed afterwards because both depend on what is now
        // visible.
        if (isMovedOutFromListView()) {
            if (mControlLayout.getVisibility() == View.VISIBLE) {
                mControlLayout.setVisibility(View.GONE);
            } else {
                mControlLayout.setVisibility(View.VISIBLE);
                if (rightTopLayout != null) {
                    rightTopLayout.setVisibility(GONE);
                }
                initControlLayout();
            }
            sendUpTouchEvent();
        } else {
            if (mCameraPopWindow != null && mCameraPopWindow.isShowing()) {
                mCameraPopWindow.dismiss();
            } else {
                showCameraActionPop();
                showPop = true;
            }
        }
        updateBorder();
        updateFixState();
        // Only after opening the popup is the observable told, so other in-list tiles close
        // theirs.
        if (showPop) {
            HorizontalListHeadView rootAncestor = findRootAncestor();
            if (rootAncestor != null && rootAncestor.activatedStateObservable != null) {
                rootAncestor.activatedStateObservable.activateUser(mUser);
            }
        }
    }

    /**
     * Managers show no score. Others show the name and score areas with text in the theme's
     * colour.
     */
    private void showScore(){
        if (mUser.isManager()){
            mLlScore.setVisibility(GONE);
        }else {
            mLlName.setVisibility(VISIBLE);
            mLlScore.setVisibility(VISIBLE);
            mMedalCount.setTextColor(isDark()?getResources().getColor(R.color.teacher_name_dark) :
                    getResources().getColor(R.color.teacher_name_white));
            mMedalCount.setText(getScore());
        }
    }

    /**
     * Scores in the thousands are shortened by integer division. 999 shows as 999, 1500 and 1999
     * both show as 1k+, and 9000 or more shows as 9k+. Without a user the result is 0.
     */
    private String getScore(){
        if (mUser == null){
            return String.valueOf(0);
        }else {
            if ((mUser.score/1000)>=9){
                return "9k+";
            }else if ((mUser.score/1000)>=1){
                return ((mUser.score/1000)+"k+");
            }else {
                return String.valueOf((mUser.score));
            }
        }
    }

    /**
     * Time of the last popup dismissal and of the last single tap, in milliseconds. Zero means the
     * event has not happened yet.
     */
    private long mDismissTime = 0;
    private long mSingleTapTime = 0;

    private void showCameraActionPop() {
        // ignore a tap that closely follows the popup being dismissed
        if (mDismissTime != 0 && mSingleTapTime != 0){
            if (mSingleTapTime - mDismissTime < 400){
                return;
            }
        }
        // A new popup binds its buttons while it is built. A reused one re-points the shared
        // fields at its buttons before updateUI counts them.
        if (mCameraPopWindow == null) {
            mCameraPopWindow = new VideoActionPopupWindow(this);
        } else {
            mCameraPopWindow.bindPopupButtons();
        }
        mCameraPopWindow.updateUI();
        mCameraPopWindow.showAsDropDown();
        // The dismiss listener records the time used by the check above and refreshes the border
        // and fix icon, which depend on the popup showing.
        mCameraPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissTime = System.currentTimeMillis();
                updateBorder();
                updateFixState();
            }
        });
    }

    /**
     * Clears the user's payload before the base class applies the flag. Then the mirror button's
     * selected state is synced, and the button shows only while the camera is open.
     */
    @Override
    public void updateMirror(boolean mirror) {
        mUser.setPayload(null);
        super.updateMirror(mirror);
        if (btnMirror == null) return;
        btnMirror.setSelected(mUser.isMirror);
        btnMirror.setVisibility(mUser.isCameraOpen() ? VISIBLE : GONE);
    }

    public void onLocationChanged(HeaderLocation ml, boolean updateLayoutParam){
        onLocationChanged(ml, updateLayoutParam, false);
    }

    /**
     * Applies a location received for this tile's idOfMedia1 and ignores other ids. It is stored
     * even when shouldMoveOut is false. Size is raised to the minimum only with hasControlView.
     * Right and bottom overhang is pulled into the area: with area left 0 and width 1000, a tile
     * 300 wide at left 800 goes to 700. updateLayoutParam picks margins over setX and setY.
     */
    public void onLocationChanged(HeaderLocation ml, boolean updateLayoutParam, boolean hasControlView) {
        if (mUser == null || ml == null) return;
        if (mUser.idOfMedia1 == ml.uid) {
            mLastHeaderLocation = ml;
            if (!mLastHeaderLocation.shouldMoveOut()) {
                return;
            }
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (!(lp instanceof FrameLayout.LayoutParams)) {
                // Params that are not FrameLayout params are copied into FrameLayout params so
                // margins can be set.
                lp = new FrameLayout.LayoutParams(lp);
            }

            if (hasControlView) {
                lp.width = Math.max((int) ml.width, getMinWidth(getContext()));
                lp.height = Math.max((int) ml.height, getMinHeight(getContext()));
            } else {
                lp.width = (int) ml.width;
                lp.height = (int) ml.height;
            }

            double left = ml.left;
            double top = ml.top;


            if (lp.width + left > UpimeHelper.getInstance().getUpimeLeft()
                    + UpimeHelper.getInstance().getUpimeWidth()) {
                left = (int) (UpimeHelper.getInstance().getUpimeLeft()
                        + UpimeHelper.getInstance().getUpimeWidth() - lp.width);
            }
            if (lp.height + top > UpimeHelper.getInstance().getUpimeTop()
                    + UpimeHelper.getInstance().getUpimeHeight()) {
                top = (int) (UpimeHelper.getInstance().getUpimeTop()
                        + UpimeHelper.getInstance().getUpimeHeight() - lp.height);
            }

            if (updateLayoutParam) {
                ((FrameLayout.LayoutParams) lp).topMargin = (int) top;
                ((FrameLayout.LayoutParams) lp).leftMargin = (int) left;
            } else {
                setX((float) left);
                setY((float) top);
            }

            setLayoutParams(lp);

            if (getParent() != null) {
                getParent().bringChildToFront(this);
            }
        }
    }

    /**
     * For floating tiles, raises the size to the minimum. If either side reaches the area size,
     * both take the area size and the tile snaps to the area's top left. Params are set only when
     * width or height actually changed.
     */
    void resizeLayoutIfNeeded() {
        if (!isMovedOutFromListView()) return;

        boolean sizeChanged = false;
        boolean translationChanged = false;

        int minWidth = getMinWidth(getContext());

        int w = Math.max(minWidth, getWidth());
        int h = Math.max(getMinHeight(getContext()), getHeight());

        if (h >= UpimeHelper.getInstance().getUpimeHeight() || w >= UpimeHelper.getInstance().getUpimeWidth()) {
            translationChanged = true;
            h = (int) UpimeHelper.getInstance().getUpimeHeight();
            w = (int) UpimeHelper.getInstance().getUpimeWidth();
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(w, h);
            sizeChanged = true;
        } else {
            if (layoutParams.width != w) {
                layoutParams.width = w;
                sizeChanged = true;
            }
            if (layoutParams.height != h) {
                layoutParams.height = h;
                sizeChanged = true;
            }
        }

        if (sizeChanged) {
            setLayoutParams(layoutParams);
        }

        if (translationChanged) {
            setX((float) UpimeHelper.getInstance().getUpimeLeft());
            setY((float) UpimeHelper.getInstance().getUpimeTop());
        }

    }

    @Override
    protected void onVolumeChange(Map<String, Integer> lastVolumeMap) {
        if (voiceView == null) return;
        if (mUser != null && mUser.isAudioOpen()) {
            if (isMovedOutFromListView()) {
                if (mControlLayout.getVisibility() == View.VISIBLE) {
                    voiceView.setVisibility(View.GONE);
                    return;
                }
            }
            boolean findSelf = false;
            String idOfMedia = mUser.isSelf ? String.valueOf(0) : mUser.getIdOfMedia();
            for (String key : lastVolumeMap.keySet()) {
                int volume = lastVolumeMap.get(key);
                if (idOfMedia != null && idOfMedia.equals(key)) {
                    if (isShowVoice) {
                        voiceView.setVisibility(volume >= 5 ? View.VISIBLE : View.GONE);
                    } else {
                        voiceView.setVisibility(View.GONE);
                    }
                    if (volume >= 5) {
                        voiceView.setRect(volume / 20 + (volume < 100 ? 1 : 0));
                    }
                    findSelf = true;
                    break;
                }
            }

            if (!findSelf) {
                voiceView.setVisibility(View.GONE);
            }
        } else {
            voiceView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one state change from Flutter, chosen by state.type, after clearing the user's
     * payload. value is cast to the type each case expects. Types outside 1 to 11 change nothing
     * except the payload.
     */
    public void updateHeadState(UpdateHeadStateCmd.State state) {
        mUser.setPayload(null);
        switch (state.type) {
            case 1:
                mUser.score = (int) state.value;
                mMedalCount.setText(getScore());
                break;
            case 2:
                if (state.value != null) {
                    mUser.idOfMedia2 = (int) state.value;
                } else {
                    mUser.idOfMedia2 = 0;
                }

                break;
            case 3:
                int status = (int) state.value;
                final int oldStatus1 = mUser.getStatus1();
                mUser.setStatus1(status);
                // XOR with the old status leaves only the bits that changed; old 0x05 and new 0x01
                // give 0x04. Each mask below reacts only when one of its bits changed.
                status = status ^ oldStatus1;

                if ((status & 0x24) != 0) {
                    // The local user's video view is not re-attached while the camera is resident.
                    if (UserManager.getInstance().isResidentCamera() && mUser.isSelf) {
                        updateVideoState(false);
                    } else {
                        updateVideoState(true);
                    }
                }
                if ((status & 0x11) != 0) {
                    if (!mUser.isAudioOpen()) {
                        voiceView.setVisibility(GONE);
                    }
                }
                // When the popup shows, the buttons are refreshed on it; otherwise they are
                // refreshed on the control bar fields.
                if (mCameraPopWindow != null && mCameraPopWindow.isShowing()) {
                    mCameraPopWindow.updateUI();
                } else {
                    updateButtonDisplayState();
                }
                break;
            case 4:
                mUser.fixState = (int) state.value;
                updateFixState();
                break;
            case 5:
                mUser.isMarked = (boolean) state.value;
                break;
            case 6:
                mUser.groupColor = (String) state.value;
                updateBorder();
                break;
            case 7:
                mUser.status2 = (int) state.value;
                break;
            case 8:
                mUser.mIsInPreview = (boolean) state.value;
                updateVideoState(true);
                if (mCameraPopWindow != null && mCameraPopWindow.isShowing()) {
                    mCameraPopWindow.updateUI();
                } else {
                    updateButtonDisplayState();
                }
                break;
            case 9:
                int exception = (int) state.value;
                // Any code other than NO_ERROR_CODE counts as an exception.
                mUser.mIsMicException = (exception != User.NO_ERROR_CODE);
                updateMicState(mUser.mIsMicException);
                break;
            case 10:
                int camException = (int) state.value;
                mUser.mIsCamException = (camException != User.NO_ERROR_CODE);
                updateVideoState(false);
                updateCameraState(mUser, mUser.mIsCamException);
                break;
            case 11:
                mUser.mIsHandingUp = ((int) state.value == User.HANDING_UP);
                updateHandingUpState(mUser);
                break;
        }

    }

    private void updateFixState() {
        updateFixState(false);
    }

    /**
     * The fix button shows only in the display or hidden fix state. It also needs the popup or
     * control bar to be visible, unless oldLogic is true, as the popup passes. It is selected for
     * the display state. The small fixed badge shows instead when display holds and no controls
     * are visible. Assistant users, or a local assistant, never see the button.
     */
    private void updateFixState(boolean oldLogic) {
        boolean movedOutFromListView = isMovedOutFromListView();
        boolean mVisibility = (mCameraPopWindow != null && mCameraPopWindow.isShowing()) || mControlLayout.getVisibility() == View.VISIBLE;
        boolean display = mUser.fixState == 3;
        boolean hidden = mUser.fixState == 1;
        boolean pi = (display || hidden) && (mVisibility || oldLogic);
        ivFix.setVisibility(pi ? VISIBLE : GONE);
        ivFix.setSelected(display);

        boolean iv = display && !mVisibility;
        mIvFixed.setVisibility(iv ? VISIBLE:GONE);

        if (mUser.isAssistant()|| UserManager.getInstance().isSelfAssistant()){
            ivFix.setVisibility(GONE);
        }
    }

    /**
     * These fields are shared by the control bar and the popup. initControlLayout and
     * bindPopupButtons re-point them, so each update reaches only the set bound last.
     */
    private ImageView ivAudio;
    private ImageView ivVideo;
    private ImageView ivWrite;
    private ImageView ivMoveInOut;
    private ImageView ivFix;
    private ImageView ivMark;

    private int updateButtonDisplayState() {
        return updateButtonDisplayState(false);
    }

    /**
     * Refreshes the video area as updateVideoState does, and sets each button's selected and
     * visible state for the local user's role. Returns how many of the seven buttons are visible;
     * the popup sizes itself at 44dp per counted button. oldState is passed on to updateFixState.
     */
    private int updateButtonDisplayState(boolean oldState) {
        UpimeLog.d(TAG, "updateButtonDisplayState.");
        if (mUser == null) return 0;
        boolean selfManager = UserManager.getInstance().isSelfManager();
        boolean isDiscuss = UserManager.getInstance().isDiscussGroup();

        boolean videoOpen = mUser.isCameraOpen() && !mUser.mIsCamException;
        videoContainer.setVisibility(videoOpen ? VISIBLE : INVISIBLE);
        cameraOff.setVisibility(videoOpen ? INVISIBLE : VISIBLE);
        cameraState.setVisibility(videoOpen ? INVISIBLE : VISIBLE);
        if (mUser.mCameraList != null && mUser.mCameraList.size() == 0) {
            videoContainer.setVisibility(INVISIBLE);
            cameraOff.setVisibility(VISIBLE);
            cameraState.setVisibility(VISIBLE);
        }


        ivVideo.setSelected(mUser.isCameraOpen());
        ivAudio.setSelected(mUser.isAudioOpen());

        // Camera and mic buttons are hidden when the local user is neither a manager nor the
        // tile's own user.
        if (!selfManager && !mUser.isSelf) {
            ivVideo.setVisibility(View.GONE);
            ivAudio.setVisibility(View.GONE);
        }

        boolean enable = mUser.isWriteEnable();
        ivWrite.setSelected(enable);
        if (mUser.isManager() || !selfManager) {
            ivWrite.setVisibility(View.GONE);
        }

        ivMoveInOut.setSelected(isMovedOutFromListView());

        // Move and mark buttons need a local manager. In a discuss group, the tile's user must be
        // a manager too.
        if (((mUser.isManager() || !isDiscuss) && selfManager)) {
            ivMoveInOut.setVisibility(View.VISIBLE);
        } else {
            ivMoveInOut.setVisibility(View.GONE);
        }

        updateFixState(oldState);


        // updateMirror also sets the mirror button's visibility, which the count below reads.
        updateMirror(mUser.isMirror);

        if (((mUser.isManager() || !isDiscuss)) && selfManager) {
            ivMark.setVisibility(View.VISIBLE);
        } else {
            ivMark.setVisibility(View.GONE);
        }
        // refresh score text
        if (mUser.isListener() || mUser.isVisitor() || mUser.isSuperListener()) {
            mMedalCount.setText(getScore());
        }
        int count = 0;
        if (ivVideo.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (ivAudio.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (ivWrite.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (ivMoveInOut.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (ivFix.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (btnMirror.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (ivMark.getVisibility() == View.VISIBLE) {
            count++;
        }
        return count;
    }

    @Override
    public void onThemeChange(boolean isDark) {
        super.onThemeChange(isDark);
        mUser.setPayload(null);
        bindUser(mUser,false);

    }

    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof ActivatedStateObservable && !isMovedOutFromListView()) {
            if (arg == null || !((User) arg).equals(mUser)) {
                if (mCameraPopWindow != null && mCameraPopWindow.isShowing()) {
                    mCameraPopWindow.dismiss();
                }
            }
        }
    }

    @Override
    public boolean isDark() {
        return UserManager.getInstance().isDarkTheme;
    }

    @Override
    public boolean isShowControlView() {
        // For a floating tile, the control view counts as shown while its bar is visible; in the
        // list, the base class decides.
        return isMovedOutFromListView() ? mControlLayout.getVisibility() == VISIBLE : super.isShowControlView();
    }

    /**
     * Popup of action buttons shown below an in-list tile and centred on it horizontally. Its
     * click handlers are the tile's own, and it writes its buttons into the tile's shared fields.
     */
    private class VideoActionPopupWindow extends PopupWindow {
        private View mPopContentView;
        private View mParentView;
        private int LAYOUT_CHANGE = 1000;
        /**
         * Re-centres the popup when a width arrives in arg1. The x offset is half the difference
         * between that width and the tile width, and update runs only when the offset changed, so
         * repeated reports of one size do nothing.
         */
        Handler mLayoutChgHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == LAYOUT_CHANGE) {
                    int newXoff = (int) ResUtil.convertDpToPixel(2 + 1, getContext());
                    int xoff = (msg.arg1 - mCurWidth) / 2;

                    if (mInitXoff != xoff) {
                        mInitXoff = xoff;
                        // Moves the popup to the new offset, 3dp below the tile as in
                        // showAsDropDown.
                        update(mParentView, -mInitXoff, newXoff, -2, mHeight);
                    }
                }
            }
        };

        /**
         * Tile width at the time the popup was shown, and the x offset then in use.
         */
        private int mCurWidth = 0;
        private int mInitXoff = 0;
        private int mHeight = 0;
        private int mWidth = 0;
        private int mMarginTop = 0;

        public VideoActionPopupWindow(View parentView) {
            initPopupView();
            mParentView = parentView;
        }

        /**
         * Sizes the popup at 40dp high and 44dp wide per visible button; 4 buttons at density 2
         * give 352 pixels. Buttons are counted with the oldLogic fix rule. In the light theme the
         * content gets elevation. The new width is then sent to the handler to re-centre the
         * popup.
         */
        void updateUI() {
            int buttonCount = updateButtonDisplayState(true);
            mHeight = (int) ResUtil.convertDpToPixel(40, getContext());
            mWidth = (int) ResUtil.convertDpToPixel(44 * buttonCount, NormalHeaderView.this.mContext);
            mMarginTop = (int) ResUtil.convertDpToPixel(2 + 1, NormalHeaderView.this.mContext);
            setWidth(mWidth);
            setHeight(mHeight);
            setFocusable(false);
            if (isDark()) {
                mPopContentView.setBackgroundResource(R.drawable.bg_raduis_4_dark);
            } else {
                mPopContentView.setBackgroundResource(R.drawable.bg_raduis_4_light);
                mPopContentView.setTranslationZ(30);
            }
            Message msg = mLayoutChgHandler.obtainMessage(LAYOUT_CHANGE);
            msg.arg1 = mWidth;
            mLayoutChgHandler.sendMessage(msg);
        }

        /**
         * Sends each layout change of the content back to the handler with the measured width.
         */
        private void addListener() {
            mPopContentView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Message msg = mLayoutChgHandler.obtainMessage(LAYOUT_CHANGE);
                    msg.arg1 = v.getWidth();
                    mLayoutChgHandler.sendMessage(msg);
                }
            });
        }

        /**
         * The negative x offset centres the popup on the tile; a 352-pixel popup over a 300-pixel
         * tile gives -26. In the light theme the tile gets elevation like the content.
         */
        public void showAsDropDown() {
            if (!isDark()) {
                mParentView.setTranslationZ(30);
            }
            mCurWidth = mParentView.getWidth();
            mInitXoff = (mWidth - mCurWidth) / 2;
            showAsDropDown(mParentView, -mInitXoff, mMarginTop, Gravity.CENTER);
            addListener();
        }

        /**
         * Re-points the shared fields at the existing popup buttons. Their click listeners were
         * set once in initPopupView.
         */
        private void bindPopupButtons() {
            ivFix = mPopContentView.findViewById(R.id.ivFix);
            btnMirror = mPopContentView.findViewById(R.id.ivMirror);
            ivMark = mPopContentView.findViewById(R.id.ivMark);
            ivAudio = mPopContentView.findViewById(R.id.ivVoice);
            ivVideo = mPopContentView.findViewById(R.id.ivCamera);
            ivWrite = mPopContentView.findViewById(R.id.ivHanler);
            ivMoveInOut = mPopContentView.findViewById(R.id.ivFullScreen);
        }

        /**
         * Inflates the popup content and binds each button to the tile's handler. Touches outside
         * the popup dismiss it, which fires the dismiss listener set in showCameraActionPop.
         */
        private void initPopupView() {
            mPopContentView = LayoutInflater.from(getContext()).inflate(R.layout.video_view_pop_action, null);
            mPopContentView.setActivated(true);
            ivFix = mPopContentView.findViewById(R.id.ivFix);
            // Runs while mCameraPopWindow is still unassigned, so the fix button's visibility
            // comes from oldLogic alone.
            updateFixState(true);
            ivFix.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFixClick();
                }
            });
            btnMirror = mPopContentView.findViewById(R.id.ivMirror);
            btnMirror.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMirrorClick();
                }
            });
            ivMark = mPopContentView.findViewById(R.id.ivMark);
            ivMark.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    markVideo();
                }
            });
            ivAudio = mPopContentView.findViewById(R.id.ivVoice);
            ivAudio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAudioClick();
                }
            });

            ivVideo = mPopContentView.findViewById(R.id.ivCamera);
            ivVideo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoClick();
                }
            });

            ivWrite = mPopContentView.findViewById(R.id.ivHanler);
            ivWrite.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWriteClick();
                }
            });

            ivMoveInOut = mPopContentView.findViewById(R.id.ivFullScreen);
            ivMoveInOut.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMoveInOut();
                }
            });
            setContentView(mPopContentView);
            setOutsideTouchable(true);
        }
    }
}
