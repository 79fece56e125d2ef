/*
 * Hosts at most one ShuangShiHeaderView and drives it from commands routed through processCmd. A
 * batch of new heads replaces the current header with its speaker, or with its first user if none
 * is a speaker; removal and state commands act only on the header whose loginName matches. Theme
 * and mirror commands are forwarded, and ReportSelfCmd stores the local user, which addUsers reads
 * when a header already exists. Separately, an invisible small frame can hold a video view for a
 * given media id.
 */
package cn.briretix.prtcw.views.single;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.RtcEngine;
import cn.briretix.prtcw.cmd.BaseCmd;
import cn.briretix.prtcw.cmd.CmdProcessor;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.cmd.NewHeadCmd;
import cn.briretix.prtcw.cmd.RemoveHeadCmd;
import cn.briretix.prtcw.cmd.ReportSelfCmd;
import cn.briretix.prtcw.cmd.ThemeChangeCmd;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.model.User;

import com.briretix.plogger.upime.UpimeLog;

import java.util.List;

public class SinglePluginView extends DragView implements CmdProcessor {
    public static final String TAG = "SinglePluginView";
    private ShuangShiHeaderView mHeaderView;
    private User selfInfo;
    private boolean mIsDark;
    private View fakeHeadVideoView = null;
    private FrameLayout fakeFrameLayout = null;

    private PlaceHolderView mPlaceHolderView;

    /**
     * Only this constructor creates and adds the placeholder; the two constructors taking
     * attributes do not.
     */
    public SinglePluginView(Context context) {
        super(context);
        if (mPlaceHolderView == null) {
            mPlaceHolderView = new PlaceHolderView(context);
        }
        addView(mPlaceHolderView);
    }

    public SinglePluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SinglePluginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void processCmd(BaseCmd cmd) {
        if (cmd instanceof NewHeadCmd) {
            addUsers(((NewHeadCmd) cmd).getUsers());
        } else if (cmd instanceof RemoveHeadCmd) {
            removeUsers(((RemoveHeadCmd) cmd).getUserIds());
        } else if (cmd instanceof UpdateHeadStateCmd) {
            updateUsersState(((UpdateHeadStateCmd) cmd).getStateList());
        } else if (cmd instanceof ThemeChangeCmd) {
            UpimeLog.d(TAG,"is dark = "+((ThemeChangeCmd) cmd).isDark());
            // The theme is kept in mIsDark so a header created later by addUsers starts with it,
            // and it is pushed to the placeholder and any current header now.
            mIsDark = ((ThemeChangeCmd) cmd).isDark();
            if (null != mPlaceHolderView) {
                mPlaceHolderView.updateThemeDark(((ThemeChangeCmd) cmd).isDark());
            }
            updateTheme(((ThemeChangeCmd) cmd).isDark());
        } else if (cmd instanceof MirrorChangeCmd) {
            // A mirror value of 1 turns mirroring on; any other value turns it off.
            updateMirror(((MirrorChangeCmd) cmd).getMirror() == 1);
        } else if (cmd instanceof ReportSelfCmd) {
            selfInfo = ((ReportSelfCmd) cmd).getUser();
        }
    }

    private void updateTheme(boolean isDark) {
        if (mHeaderView != null) {
            mHeaderView.freshView(isDark);
        }
    }

    private void updateMirror(boolean isMirror) {
        if (mHeaderView != null) {
            mHeaderView.updateMirror(isMirror);
        }
    }

    private void addUsers(List<User> users) {
        if (users == null || users.isEmpty())
            return;

        User speaker = null;
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).isSpeaker()) {
                speaker = users.get(i);
                break;
            }
        }
        // An existing header is kept only when the local user is a manager, the header shows a
        // speaker and the new batch has none; in every other case it is reset and replaced. This
        // path needs selfInfo from an earlier ReportSelfCmd.
        if (mHeaderView != null) {
            // 助教在已经有老师的情况下不展示
            if (!selfInfo.isManager() || !mHeaderView.getUser().isSpeaker() || speaker != null) {
                mHeaderView.reset();
                removeView(mHeaderView);
                mHeaderView = null;
            } else {
                return;
            }
        }

        // Height over width of this view right now, e.g. 720 by 1280 gives 0.5625; float division
        // by a zero width yields infinity or NaN rather than throwing.
        resizeRatio = (float) getHeight() / (float) getWidth();

        mHeaderView = new ShuangShiHeaderView(getContext());
        mHeaderView.setDark(mIsDark);
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addView(mHeaderView);
        //方形情况下优先显示老师

        if (speaker != null) {
            mHeaderView.bindUser(speaker);
        } else {
            mHeaderView.bindUser(users.get(0));
        }
    }


    private void removeUsers(List<String> userIds) {
        // Every id is compared against the header's loginName; after a match the header is gone,
        // so the null check skips the remaining ids.
        for (int i = 0; i < userIds.size(); i++) {
            if (mHeaderView != null && userIds.get(i).equals(mHeaderView.getUser().loginName)) {
                mHeaderView.reset();
                removeView(mHeaderView);
                mHeaderView = null;
            }
        }
    }

    private void updateUsersState(List<UpdateHeadStateCmd.State> states) {
        if (states == null || states.isEmpty()) return;

        // Each state whose userId matches the header's loginName is applied in list order; states
        // for other users are dropped.
        for (int i = 0; i < states.size(); i++) {
            if (mHeaderView != null && mHeaderView.getUser().loginName.equals(states.get(i).userId)) {
                mHeaderView.updateUserState(states.get(i));
            }
        }
    }

    private void removeFakeVideoView() {
        // Acts only when both the frame and its video view exist, and detaches the video before
        // dropping the frame so the engine's view is left without a parent.
        if (fakeFrameLayout != null && fakeHeadVideoView != null) {
            fakeFrameLayout.removeView(fakeHeadVideoView);
            removeView(fakeFrameLayout);
            fakeHeadVideoView = null;
            fakeFrameLayout = null;
        }
    }

    //为给定的媒体id添加一个不可见的视频视图，不可见或id为空时移除
    public void initFakeHeadVideoView(String selfinfo, boolean visible) {
        UpimeLog.i(TAG, "initFakeHeadVideoView initVideoView selfinfo:" + selfinfo + " , visible: " + visible);
        if (TextUtils.isEmpty(selfinfo) || !visible) {
            removeFakeVideoView();
            return;
        }
        RtcEngine engine = Engines.engine;
        if (engine == null) return;

        // Any previous fake frame is removed before asking for the new view, so at most one
        // exists; if the engine returns no view, nothing is added.
        removeFakeVideoView();
        fakeHeadVideoView = engine.getVideoView(selfinfo, 0);

        if (null == fakeHeadVideoView) {
            return;
        }
        UpimeLog.i(TAG, "initFakeHeadVideoView addView:" + fakeHeadVideoView);
        fakeFrameLayout = new FrameLayout(getContext());
        // A fixed 100 by 100 pixel frame, set INVISIBLE so it still takes part in layout but draws
        // nothing.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(100, 100);
        fakeFrameLayout.setLayoutParams(layoutParams);
        fakeFrameLayout.addView(fakeHeadVideoView);
        fakeFrameLayout.setVisibility(INVISIBLE);
        addView(fakeFrameLayout);
    }
}
