/*
 * Renders one user's tile: name label, role badge, and an avatar or text image while the camera is
 * off or the engine's video view while it is on, plus a bottom bar with mirror and mute buttons.
 * bindUser and freshView both lead into bindView, which repaints every themed background from
 * isDark and then refreshes video state and border. A single tap toggles the bottom bar, which
 * also drives the selected border, and a posted runnable hides it again after five seconds.
 * updateUserState applies incoming status words and refreshes only the controls whose bits
 * changed.
 */
package cn.briretix.prtcw.views.single;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.RtcEngine;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.AudioMuteCmd;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.model.User;
import cn.briretix.prtcw.util.ImageUtil;
import cn.briretix.prtcw.views.BaseHeaderView;

import com.squareup.picasso.Picasso;

public class ShuangShiHeaderView extends BaseHeaderView {
    protected LinearLayout mirrorLayout;
    protected LinearLayout muteLayout;

    protected FrameLayout bottomLayout;
    private ImageView btnMute;
    /**
     * Shared by every instance and created on the first avatar load, built from the application
     * context rather than from any one view's context.
     */
    private static Picasso sPicasso;

    /**
     * Posted by singleTap as the auto-hide for the bottom bar; the same instance is passed to
     * removeCallbacks, so a manual hide cancels the pending one.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hidePopViewAndBorder();
        }
    };
    public ShuangShiHeaderView(Context context) {
        this(context, null);
    }

    public ShuangShiHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShuangShiHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        View rootView = View.inflate(getContext(), R.layout.head_view, this);
        clRoot = findViewById(R.id.cl_root);
        bgFull = findViewById(R.id.v_bg_full_cam);
        videoContainer = rootView.findViewById(R.id.videoContainer);
        bottomLayout = findViewById(R.id.overlay);

        //上下容器
        leftTopLayout = findViewById(R.id.left_top_layout);
        rightTopLayout = findViewById(R.id.right_top_layout);

        tvName = findViewById(R.id.tvName);
        ivRole = findViewById(R.id.ivRole);

        mGestureDetector = new GestureDetector(mContext, mOnGestureListener);
        voiceView = rootView.findViewById(R.id.voiceView);
        networkStateView = rootView.findViewById(R.id.networkview);
        // The mirror and mute controls are looked up inside the bottom overlay, and clicks are
        // taken on the whole mirrorlayout and mutelayout rows, not only on the icons.
        btnMirror = bottomLayout.findViewById(R.id.btnMirror);
        btnMute = bottomLayout.findViewById(R.id.btnMute);
        mirrorLayout = bottomLayout.findViewById(R.id.mirrorlayout);
        muteLayout = bottomLayout.findViewById(R.id.mutelayout);
        mirrorLayout.setOnClickListener(v -> {
            ShuangShiHeaderView.this.toggleMirror();
        });
        muteLayout.setOnClickListener(v -> {
            ShuangShiHeaderView.this.toggleMute();
        });
        //bg-cameraOff
        cameraOff = findViewById(R.id.camera_off);
    }

    @Override
    protected void singleTap() {
        // A tap on a visible bar hides it and cancels the pending auto-hide; otherwise the bar is
        // shown and hidden again after 5000 ms unless tapped first. isShowVoice ends up false
        // while the bar is up and true once hidePopViewAndBorder runs.
        isShowVoice = false;
        if (bottomLayout.getVisibility() == VISIBLE) {
            hidePopViewAndBorder();
            removeCallbacks(runnable);
        } else {
            showPopView();
            postDelayed(runnable, 5000);
        }
        updateBorder();
    }

    private void hidePopViewAndBorder() {
        isShowVoice = true;
        bottomLayout.setVisibility(GONE);
        updateBorder();
    }

    /**
     * Background, mute icon and mirror icon are refreshed each time the bar opens, so they match
     * the user's state at that moment.
     */
    private void showPopView() {
        bottomLayout.setVisibility(VISIBLE);
        updateBottomLayoutBg();
        updateMuteBtn();
        updateMirror(mUser.isMirror);
    }


    private void updateBottomLayoutBg() {
        if (isDark) {
            bottomLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_video_view_bottom_layout, null));
        } else {
            bottomLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_video_view_bottom_layout_white, null));
        }
    }

    /**
     * The border_size padding is always applied so the background drawable shows as a frame: the
     * selected frame while the bottom bar is visible, otherwise the dark or white one by theme.
     * Does nothing before a user is bound.
     */
    private void updateBorder() {
        if (mUser == null) return;
        int padding = getResources().getDimensionPixelSize(R.dimen.border_size);
        clRoot.setPadding(padding, padding, padding, padding);
        Drawable border = null;
        //根据overlay是否显示设置cl_root背景
        if (isBeSelected()) {
            border = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cl_root_selected, null);
        } else {
            if (isDark) {
                border = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cl_root_dark, null);
            } else {
                border = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cl_root_white, null);
            }
        }

        clRoot.setBackground(border);
    }

    //判断当前view是否被选择
    private boolean isBeSelected() {
        return bottomLayout.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event goes to the GestureDetector and is consumed; returning true for the down
        // event is what makes Android deliver the rest of the gesture that singleTap needs.
        mGestureDetector.onTouchEvent(ev);
        return true;
    }

    private void toggleMute() {
        // checked is the opposite of the audio state now shown: audio shown off sends
        // DIS_MUTE_CODE with getDisMuteValue, audio shown on sends ENA_MUTE_CODE with
        // getMuteValue. It is sent only while an engine exists, and the icon is not changed here.
        if (mUser == null) return;
        boolean checked = !mUser.displayAudioOn();
        RtcEngine engine = Engines.engine;
        if (engine != null) {
            FlutterApi.noticeCmd(new AudioMuteCmd(
                    checked ? AudioMuteCmd.MuteCode.DIS_MUTE_CODE : AudioMuteCmd.MuteCode.ENA_MUTE_CODE,
                    mUser.loginName,
                    checked ? mUser.getDisMuteValue() : mUser.getMuteValue()
            ));
        }
    }


    @Override
    public void updateMirror(boolean isMirror) {
        super.updateMirror(isMirror);
        // The icon is chosen from mUser.isMirror, not from the parameter: green when mirrored,
        // white otherwise.
        if(btnMirror == null) return;
        if (mUser.isMirror) {
            btnMirror.setImageResource(R.drawable.ic_mirror_green_prtcw);
        } else {
            btnMirror.setImageResource(R.drawable.ic_mirror_white_prtcw);
        }
    }


    @Override
    public void bindUser(User user) {
        super.bindUser(user);
        bindView(user);
    }

    public void bindView(User user) {
        leftTopLayout.setBackground(isDark ?
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_video_view_top_dark, null) :
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_video_view_top_white, null));
        rightTopLayout.setBackground(isDark() ?
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_view_top_right_dark, null) :
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_view_top_right_white_new, null));
        bgFull.setBackground(isDark ?
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cl_root_raduis_4, null) :
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cl_root_raduis_4_white, null));

        //值班，同学，和助教
        //不是值班时展示同学/助教名，值班时展示“我”
        if (user.isSelf &&
                (user.isListener() || user.isSuperListener())) {
            tvName.setText(R.string.general_myself);
        } else {
            // Names longer than four characters are cut to their first three plus "...", so a
            // five-character name shows three characters and the ellipsis; shorter, empty or null
            // names go to setText unchanged.
            if (!TextUtils.isEmpty(user.name) && (user.name.length() > 4)) {
                tvName.setText(user.name.substring(0, 3) + "...");
            } else {
                tvName.setText(user.name);
            }
        }

        tvName.setTextColor(isDark ? getResources().getColor(R.color.teacher_name_dark) : getResources().getColor(R.color.teacher_name_white));
        // Only speakers and assistants get a badge, and the speaker checks come first, so a user
        // that is both is labelled and colored as teacher.
        if (user.isSpeaker() || user.isAssistant()) {
            ivRole.setVisibility(VISIBLE);
            String teacher = getResources().getString(R.string.general_teacher);
            String assistant = getResources().getString(R.string.android_assistant);
            ivRole.setTextColor(user.isSpeaker() ?
                    (isDark ? getResources().getColor(R.color.teacher_role_color_dark) : getResources().getColor(R.color.teacher_role_color_white)) :
                    (isDark ? getResources().getColor(R.color.assistant_role_color_dark) : getResources().getColor(R.color.assistant_role_color_white)));
            ivRole.setBackground(user.isSpeaker() ?
                    (isDark ? ResourcesCompat.getDrawable(getResources(), R.drawable.role_label_teacher_bg_dark, null) :
                            ResourcesCompat.getDrawable(getResources(), R.drawable.role_label_teacher_bg_white, null)) :
                    (isDark ? ResourcesCompat.getDrawable(getResources(), R.drawable.role_label_assistant_bg_dark, null) :
                            ResourcesCompat.getDrawable(getResources(), R.drawable.role_label_assistant_bg_white, null)));
            ivRole.setText(user.isSpeaker() ? teacher : assistant);
        } else {
            ivRole.setVisibility(GONE);
        }
        String avatar = user.avatar;
        // With an avatar URL the image is loaded into cameraOff through the shared Picasso;
        // without one a text image made from name and loginName is used.
        if (!TextUtils.isEmpty(avatar)) {
            if (sPicasso == null) {
                sPicasso = new Picasso.Builder(getContext().getApplicationContext()).build();
            }
            sPicasso.load(avatar).into(cameraOff);
        } else {
            String name = user.name;
            cameraOff.setImageBitmap(ImageUtil.getInsatnce().createTextImage1609(name, user.loginName));
        }
        updateVideoState();
        if (networkStateView != null) networkStateView.setDark(UserManager.getInstance().isDarkTheme);
        updateBorder();
    }

    private void updateVideoState() {
        // With the camera on, the video is shown and the camera-off image hidden. Both use
        // INVISIBLE and keep their layout space, while the mirror button is removed with GONE when
        // there is no video.
        boolean openCameral = mUser != null && mUser.isCameraOpen();
        videoContainer.setVisibility(openCameral ? VISIBLE : INVISIBLE);
        cameraOff.setVisibility(openCameral ? INVISIBLE : VISIBLE);
        btnMirror.setVisibility(openCameral ? VISIBLE : GONE);
        if (openCameral) {
            bindUserToVideo(mUser);
        }
    }

    private void bindUserToVideo(User user) {
        // Returns silently when there is no engine, media id or view for that id. A view can have
        // only one parent, so the video view is detached from its old parent first; addView would
        // throw otherwise.
        RtcEngine engine = Engines.engine;
        if (engine == null) return;
        String mediaId = user.getIdOfMedia();
        if (mediaId == null) return;
        View videoView = engine.getVideoView(mediaId, 0);
        if (videoView == null) return;
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoContainer.addView(videoView);
    }


    /**
     * Ignored until a user is bound. Types 3 and 7 store a new status word and XOR it with the old
     * one to find changed bits; type 2 stores idOfMedia2, using 0 for a null value; other types
     * are ignored.
     */
    public void updateUserState(UpdateHeadStateCmd.State state) {
        if (mUser == null)
            return;
        int type = state.type;
        switch (type) {
            case 3:
                int lastStatus1 = mUser.getStatus1();
                int status1 = (int) state.value;
                mUser.setStatus1(status1);
                // Example: old status 0x01, new 0x10 gives updateBits 0x11, which hits the 0x11
                // mask so the mute button is redrawn, but misses 0x24, so the video state is left
                // alone.
                int updateBits = lastStatus1 ^ status1;
                if ((updateBits & 0x11) != 0) {
                    updateMuteBtn();
                }
                if ((updateBits & 0x24) != 0) {
                    //摄像头状态发生变化
                    updateVideoState();
                }
                break;
            case 7:
                // Same XOR approach on status2, but here only the mute button depends on it; the
                // local names are reused from the type 3 branch.
                status1 = (int) state.value;
                updateBits = mUser.status2 ^ status1;
                mUser.status2 = status1;
                if ((updateBits & 0x11) != 0) {
                    updateMuteBtn();
                }
                break;

            case 2:
                if (state.value != null) {
                    mUser.idOfMedia2 = (int) state.value;
                } else {
                    mUser.idOfMedia2 = 0;
                }
                break;
        }
    }


    private void updateMuteBtn() {
        if(mUser == null || btnMute == null){
            return;
        }
        // The icon follows displayAudioOn: sound when audio is shown on, mute otherwise.
        if (mUser.displayAudioOn()) {
            btnMute.setImageResource(R.drawable.ic_sound);
            btnMute.setSelected(true);
        } else {
            btnMute.setImageResource(R.drawable.ic_icon_mute);
        }
    }

    /**
     * Stores the theme and rebinds the current user so every themed background, text color and
     * border is redrawn; a user must already be bound, since bindView reads its fields.
     */
    public void freshView(boolean isDark) {
        this.isDark = isDark;
        bindView(mUser);
    }
}
