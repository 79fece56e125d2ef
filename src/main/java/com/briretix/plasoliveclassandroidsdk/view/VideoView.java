package com.briretix.plasoliveclassandroidsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.BriretixVideoLiveClassManager;
import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.util.Res;

/**
 * One user's tile in the legacy classroom's video strip: the RTC surface, the user's name, medals, mic and camera
 * state, volume, and (for a speaker looking at a student) buttons to mute the student or mark their video. A double
 * tap floats the tile out of the strip or brings it back.
 */
public class VideoView extends FrameLayout {
    private final BriretixVideoLiveClassManager manager;
    private final boolean showStar;

    public View mSurfaceView;
    public boolean isTeacher, isAssistant, isMyself, isBiaozhu, isVideoEnable, isAudioEnable;
    public int medalCount;
    public String loginName;
    private boolean isOut, isMirror;

    private final FrameLayout surfaceContainer;
    private final TextView tvName, tvStar, tvCameraOff, tvMic, tvGroupTag;
    private final ProgressBar volumeView;
    private final LinearLayout speakerButtons;

    public VideoView(Context context, BriretixVideoLiveClassManager manager, boolean showStar) {
        super(context);
        this.manager = manager;
        this.showStar = showStar;
        setBackgroundColor(Color.DKGRAY);

        surfaceContainer = new FrameLayout(context);
        addView(surfaceContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tvCameraOff = label(context, context.getString(R.string.android_camera_off), Gravity.CENTER);
        tvCameraOff.setBackgroundColor(Color.rgb(64, 66, 76));
        addView(tvCameraOff, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tvName = label(context, "", Gravity.BOTTOM | Gravity.START);
        addView(tvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        tvMic = label(context, context.getString(R.string.android_mic_off), Gravity.CENTER);
        addView(tvMic, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        tvStar = label(context, "", Gravity.CENTER);
        tvStar.setVisibility(GONE);
        addView(tvStar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tvGroupTag = label(context, context.getString(R.string.android_group_tag), Gravity.CENTER);
        tvGroupTag.setVisibility(GONE);
        addView(tvGroupTag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        volumeView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        volumeView.setMax(100);
        addView(volumeView, new LayoutParams(LayoutParams.MATCH_PARENT, Res.dp2px(context, 3), Gravity.BOTTOM));

        speakerButtons = new LinearLayout(context);
        speakerButtons.setVisibility(GONE);
        TextView muteMic = label(context, context.getString(R.string.android_mute_mic), Gravity.CENTER);
        muteMic.setOnClickListener(v -> manager.muteAudio(getTag(), isAudioEnable));
        TextView muteCamera = label(context, context.getString(R.string.android_mute_camera), Gravity.CENTER);
        muteCamera.setOnClickListener(v -> manager.muteVideo(getTag(), isVideoEnable));
        TextView mark = label(context, context.getString(R.string.android_mark_video), Gravity.CENTER);
        mark.setOnClickListener(v -> manager.biaozhu(getTag(), !isBiaozhu));
        speakerButtons.addView(muteMic);
        speakerButtons.addView(muteCamera);
        speakerButtons.addView(mark);
        addView(speakerButtons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isOut) {
                    moveIn();
                } else if (!isBiaozhu) {
                    manager.moveOut(VideoView.this);
                }
                return true;
            }
        });
        setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        changeThemeColor(BriretixVideoLiveClassManager.color);
    }

    private static TextView label(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(gravity);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        tv.setShadowLayer(2, 1, 1, Color.BLACK);
        return tv;
    }

    public void setSurfaceView(View surfaceView) {
        surfaceContainer.removeAllViews();
        mSurfaceView = surfaceView;
        if (surfaceView != null) {
            if (surfaceView.getParent() != null) ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            surfaceContainer.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getSurfaceView() {
        return mSurfaceView;
    }

    public boolean isOut() {
        return isOut;
    }

    public void setIsOut(boolean out) {
        isOut = out;
    }

    /** Back to the strip from wherever the tile floats (moved out, or shown as the marked video). */
    public void moveIn() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null && parent.getId() == R.id.view_container) return;
        isOut = true;
        manager.resetScreenVideo(this);
    }

    /** Forgets a drag or zoom of the surface. */
    public void reset() {
        if (mSurfaceView != null) {
            mSurfaceView.setTranslationX(0);
            mSurfaceView.setTranslationY(0);
        }
    }

    public void setStuName(String name) {
        tvName.setText(name);
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public void setAssistant(boolean assistant) {
        isAssistant = assistant;
    }

    public void setMySelfBg() {
        setBackgroundColor(Color.rgb(46, 125, 50));
    }

    public void setTeacherBg() {
        setBackgroundColor(Color.rgb(21, 101, 192));
    }

    /** A speaker gets the buttons on the other users' tiles. */
    public void setMuteButtonShow(boolean show) {
        speakerButtons.setVisibility(show ? VISIBLE : GONE);
    }

    public void showMedalCount(int count) {
        medalCount = count;
        tvStar.setText("\u2605" + count);
        tvStar.setVisibility(showStar && count > 0 ? VISIBLE : GONE);
    }

    /** 1 is the white theme, 2 the dark one; the name stays readable on both. */
    public void changeThemeColor(int color) {
        boolean white = color == BriretixVideoLiveClassManager.WHITE_THEME;
        tvName.setTextColor(white ? Color.BLACK : Color.WHITE);
        tvName.setShadowLayer(2, 1, 1, white ? Color.WHITE : Color.BLACK);
    }

    public void showGroupBg(int color) {
        tvName.setBackgroundColor(color);
    }

    public void cancelGroupBg() {
        tvName.setBackgroundColor(Color.TRANSPARENT);
    }

    /** A student's tile shows the class tag while the class is split into groups and tags are on. */
    public void updateBizozhu(boolean student, boolean splitGroup) {
        tvGroupTag.setVisibility(student && splitGroup && manager.enableClassIconTag ? VISIBLE : GONE);
    }

    public void setVideoStatus(boolean enable) {
        isVideoEnable = enable;
        tvCameraOff.setVisibility(enable ? GONE : VISIBLE);
    }

    public void setAudioStatus(boolean enable) {
        isAudioEnable = enable;
        tvMic.setText(enable ? R.string.android_mic_on : R.string.android_mic_off);
    }

    public void setVolumeView(int volume) {
        volumeView.setProgress(volume);
    }

    public boolean getMirror() {
        return isMirror;
    }

    public void setIsMirror(boolean mirror) {
        isMirror = mirror;
        setImageMirror();
    }

    /** Applies the mirror flag to the surface through the cloud. */
    public void setImageMirror() {
        if (mSurfaceView != null) manager.setMirror(this, isMirror);
    }

    public boolean getIsBiaozhu() {
        return isBiaozhu;
    }

    public void setIsBiaozhu(boolean biaozhu) {
        isBiaozhu = biaozhu;
    }
}
