/*
 * Creates the native views laid over the Flutter board, keeps them in a list, and routes each
 * parsed Dart command first into the shared singletons and then to every view that processes
 * commands. showViewIn wraps the new inner view in a PluginView that fills the given root and
 * records it; removeView finds it again by tag and drops it from both root and list. processCmd,
 * setHeadVisible and initHeadVideoView all walk that list.
 */
package cn.briretix.prtcw.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import cn.briretix.prtcw.FlutterApi;
import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.cmd.BaseCmd;
import cn.briretix.prtcw.cmd.ClassInfoCmd;
import cn.briretix.prtcw.cmd.CmdProcessor;
import cn.briretix.prtcw.cmd.HeadHeightCmd;
import cn.briretix.prtcw.cmd.MediaCountCmd;
import cn.briretix.prtcw.cmd.ReportSelfCmd;
import cn.briretix.prtcw.cmd.ThemeChangeCmd;
import cn.briretix.prtcw.cmd.UpimeRectCmd;
import cn.briretix.prtcw.views.horizontallist.HorizontalListHeadView;
import cn.briretix.prtcw.views.single.SinglePluginView;

import java.util.ArrayList;
import java.util.List;

/**
 * The native header views over Flutter. showViewIn adds one at a rectangle of the window: mode 1 a single tile
 * (SinglePluginView), any other mode the head strip (HorizontalListHeadView). Control commands from Dart update
 * the class-wide state (board rectangle, head height, media count, theme, own user, class info) and then reach
 * every view.
 */
public class PluginViewManager {
    public static final int MODE_SINGLE = 1;

    private final Context context;
    private final List<PluginView> views = new ArrayList<>();
    /**
     * Applied to every view added later as well, so a view shown while the heads are hidden starts
     * out GONE.
     */
    private boolean headVisible = true;

    public PluginViewManager(Context context) {
        this.context = context;
    }

    public View showViewIn(FrameLayout root, int mode, Rect rect) {
        View inner;
        FrameLayout.LayoutParams lp;
        if (mode == MODE_SINGLE) {
            inner = new SinglePluginView(context);
            // A single tile takes the rectangle's size and sits at its top-left through margins
            // inside the full-window PluginView; e.g. rect (10, 20, 330, 200) gives a 320×180 tile
            // at 10, 20.
            lp = new FrameLayout.LayoutParams(rect.width(), rect.height());
            lp.leftMargin = rect.left;
            lp.topMargin = rect.top;
        } else {
            // The strip gets the rectangle itself and fills the window, so tiles moved out of its
            // row can go anywhere.
            inner = new HorizontalListHeadView(context, rect);
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        PluginView pluginView = new PluginView(context, inner, lp);
        pluginView.setVisibility(headVisible ? View.VISIBLE : View.GONE);
        root.addView(pluginView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        views.add(pluginView);
        return pluginView;
    }

    /** Removes the view whose inner view carries the tag showViewIn's caller gave it. */
    public void removeView(FrameLayout root, String id) {
        // A null id or an unmatched tag does nothing; the tagged view must be the inner view
        // itself, since only a PluginView parent is removed.
        View tagged = id == null ? null : root.findViewWithTag(id);
        ViewParent parent = tagged == null ? null : tagged.getParent();
        if (parent instanceof PluginView) {
            root.removeView((PluginView) parent);
            views.remove(parent);
        }
    }

    public void processCmd(List message) {
        BaseCmd cmd = FlutterApi.parseCmd(message);
        // Messages that parseCmd cannot turn into a command stop here and reach no view.
        if (cmd == null) {
            return;
        }
        // The shared state is written before any view sees the command, so views that read
        // UpimeHelper or UserManager while handling it get the new values.
        if (cmd instanceof HeadHeightCmd) {
            UpimeHelper.getInstance().setHeadHeight(((HeadHeightCmd) cmd).getHeight());
        } else if (cmd instanceof UpimeRectCmd) {
            UpimeRectCmd r = (UpimeRectCmd) cmd;
            UpimeHelper.getInstance().setUpimeRect(r.getLeft(), r.getTop(), r.getWidth(), r.getHeight());
        } else if (cmd instanceof MediaCountCmd) {
            UserManager.getInstance().updateMediaCount(((MediaCountCmd) cmd).getMediaCount());
        } else if (cmd instanceof ThemeChangeCmd) {
            UserManager.getInstance().isDarkTheme = ((ThemeChangeCmd) cmd).isDark();
        } else if (cmd instanceof ReportSelfCmd) {
            UserManager.getInstance().updateReportSelfInfo(((ReportSelfCmd) cmd).getUser());
        } else if (cmd instanceof ClassInfoCmd) {
            UserManager.getInstance().setGroupType(((ClassInfoCmd) cmd).getGroupType());
            UpimeHelper.getInstance().setSupportVideoMark(((ClassInfoCmd) cmd).isSupportVideoMark());
        }
        // A copy is walked so a view handling the command may add or remove views through this
        // manager without breaking the loop.
        for (PluginView view : new ArrayList<>(views)) {
            if (view.getView() instanceof CmdProcessor) {
                ((CmdProcessor) view.getView()).processCmd(cmd);
            }
        }
    }

    public void setHeadVisible(boolean show) {
        headVisible = show;
        for (PluginView view : views) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Keeps the given user's video running in a hidden view of each single tile (or stops it). */
    public void initHeadVideoView(String uid, boolean isHeadVideo) {
        // Only single tiles take part; strip views are skipped.
        for (PluginView view : views) {
            if (view.getView() instanceof SinglePluginView) {
                ((SinglePluginView) view.getView()).initFakeHeadVideoView(uid, isHeadVideo);
            }
        }
    }
}
