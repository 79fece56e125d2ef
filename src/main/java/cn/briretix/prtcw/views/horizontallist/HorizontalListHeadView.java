/*
 * Keeps one tile per member, keyed by login name in arrival order, and shows each either in a row
 * inside a scroll view at stripRect or as a direct child of this full-window view. Dart commands
 * create, bind, update, restyle and remove tiles; location commands find a tile by media id and
 * move it out, relocate it or return it. Moves started here can report the new place back to Dart,
 * while moves asked for by Dart do not.
 */
package cn.briretix.prtcw.views.horizontallist;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.cmd.BaseCmd;
import cn.briretix.prtcw.cmd.CmdProcessor;
import cn.briretix.prtcw.cmd.HeaderLocCmd;
import cn.briretix.prtcw.cmd.MirrorChangeCmd;
import cn.briretix.prtcw.cmd.NewHeadCmd;
import cn.briretix.prtcw.cmd.RemoveHeadCmd;
import cn.briretix.prtcw.cmd.ThemeChangeCmd;
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd;
import cn.briretix.prtcw.model.HeaderLocation;
import cn.briretix.prtcw.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The head strip: a scrolling row of 16:9 member tiles at the rectangle Dart gave. A tile can be moved out of the
 * row, becoming a direct child of this view, which fills the window, and placed anywhere over the board; moved
 * back in, it takes its place in the row again. Tiles follow the control commands from Dart.
 */
public class HorizontalListHeadView extends FrameLayout implements CmdProcessor {
    public ActivatedStateObservable activatedStateObservable = new ActivatedStateObservable();

    private final Rect stripRect;
    private final LinearLayout strip;
    /**
     * Insertion order is the row order: moveHeaderViewIn counts through it to find where a
     * returning tile belongs.
     */
    private final Map<String, NormalHeaderView> tiles = new LinkedHashMap<>();
    /**
     * Last location per media id; an entry is dropped when its tile goes through moveHeaderViewIn.
     */
    private final Map<Integer, HeaderLocation> locations = new HashMap<>();

    public HorizontalListHeadView(Context context, Rect stripRect) {
        super(context);
        // A copy, so later changes to the caller's Rect move neither the row nor the drop target
        // used by dragViewUpWindow.
        this.stripRect = new Rect(stripRect);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutParams lp = new LayoutParams(stripRect.width(), stripRect.height());
        lp.leftMargin = stripRect.left;
        lp.topMargin = stripRect.top;
        addView(scroll, lp);
    }

    private LinearLayout.LayoutParams stripTileParams() {
        int h = stripRect.height();
        // Width is the strip height times standardRatio, truncated by the cast; every row tile
        // takes the strip's full height.
        return new LinearLayout.LayoutParams((int) (h * UpimeHelper.getInstance().standardRatio()), h);
    }

    public List<NormalHeaderView> getTiles() {
        return new ArrayList<>(tiles.values());
    }

    @Override
    public void processCmd(BaseCmd cmd) {
        if (cmd instanceof NewHeadCmd) {
            for (User user : ((NewHeadCmd) cmd).getUsers()) {
                // A member already shown is only rebound, so a repeated NewHeadCmd never doubles a
                // tile; new members are appended to the row's end.
                NormalHeaderView tile = tiles.get(user.loginName);
                if (tile == null) {
                    tile = new NormalHeaderView(getContext());
                    tiles.put(user.loginName, tile);
                    strip.addView(tile, stripTileParams());
                }
                tile.bindUser(user);
            }
        } else if (cmd instanceof RemoveHeadCmd) {
            for (String id : ((RemoveHeadCmd) cmd).getUserIds()) {
                // A tile is detached from whichever parent holds it, row or this view; unknown ids
                // are skipped.
                NormalHeaderView tile = tiles.remove(id);
                if (tile != null && tile.getParent() != null) {
                    ((ViewGroup) tile.getParent()).removeView(tile);
                }
            }
        } else if (cmd instanceof UpdateHeadStateCmd) {
            for (UpdateHeadStateCmd.State state : ((UpdateHeadStateCmd) cmd).getStateList()) {
                NormalHeaderView tile = tiles.get(state.userId);
                if (tile != null) tile.updateHeadState(state);
            }
        } else if (cmd instanceof HeaderLocCmd) {
            HeaderLocation loc = ((HeaderLocCmd) cmd).getLocation();
            // Tiles are found by media id here, not by login name; an unknown id drops the command
            // before any location is stored.
            NormalHeaderView tile = tileOf(loc.uid);
            if (tile == null) return;
            updateHeaderLocation(loc);
            boolean out = tile.getParent() == this;
            if (loc.shouldMoveOut()) {
                if (out) {
                    tile.onLocationChanged(loc, true);
                } else {
                    // send is false because the move came from Dart, so nothing is echoed back.
                    moveHeaderViewOut(tile, loc, false, false);
                }
            } else if (out) {
                moveHeaderViewIn(tile, false);
            }
        } else if (cmd instanceof ThemeChangeCmd) {
            for (NormalHeaderView tile : tiles.values()) {
                if (tile.getUser() != null) tile.onThemeChange(((ThemeChangeCmd) cmd).isDark());
            }
        } else if (cmd instanceof MirrorChangeCmd) {
            for (NormalHeaderView tile : tiles.values()) {
                if (tile.getUser() != null && tile.getUser().isSelf) tile.updateMirror(((MirrorChangeCmd) cmd).getMirror() == 1);
            }
        }
    }

    private NormalHeaderView tileOf(int uid) {
        for (NormalHeaderView tile : tiles.values()) {
            if (tile.getUser() != null && tile.getUser().idOfMedia1 == uid) return tile;
        }
        return null;
    }

    /** Moves a tile out of the row to the middle of the board at its smallest size; send reports it to Dart. */
    public void moveHeaderViewOut(NormalHeaderView tile, boolean send) {
        UpimeHelper u = UpimeHelper.getInstance();
        HeaderLocation loc = new HeaderLocation(tile.getUser() != null ? tile.getUser().idOfMedia1 : 0);
        loc.width = NormalHeaderView.getMinWidth(getContext());
        loc.height = NormalHeaderView.getMinHeight(getContext());
        // Centres the tile on the board: left 100, width 800 and a tile 200 wide give left 400; a
        // tile wider than the board is pinned to its left edge.
        loc.left = u.getUpimeLeft() + Math.max(0, (u.getUpimeWidth() - loc.width) / 2);
        loc.top = u.getUpimeTop() + Math.max(0, (u.getUpimeHeight() - loc.height) / 2);
        moveHeaderViewOut(tile, loc, send, true);
    }

    /** Moves a tile out of the row to the given place; send reports it to Dart. */
    public void moveHeaderViewOut(NormalHeaderView tile, HeaderLocation loc, boolean send, boolean hasControlView) {
        if (tile.getParent() != this) {
            // An Android view can have only one parent, so the tile leaves the row before it is
            // added here at the location's size, truncated to int.
            if (tile.getParent() != null) ((ViewGroup) tile.getParent()).removeView(tile);
            addView(tile, new LayoutParams((int) loc.width, (int) loc.height));
        }
        tile.onLocationChanged(loc, true, hasControlView);
        tile.updateVideoStreamType();
        updateHeaderLocation(loc);
        if (send) tile.sendLocation(loc);
    }

    /** Puts a tile back into its place in the row; send reports it to Dart as a location without a size. */
    public void moveHeaderViewIn(NormalHeaderView tile, boolean send) {
        if (tile.getParent() == this) {
            removeView(tile);
            // Offsets given while it was out of the row would otherwise shift it inside the row.
            tile.setTranslationX(0);
            tile.setTranslationY(0);
            // Counts tiles ahead of it in map order that sit in the row: with A, B, C, D, B out
            // and C returning, index is 1, so C goes after A and before D.
            int index = 0;
            for (NormalHeaderView t : tiles.values()) {
                if (t == tile) break;
                if (t.getParent() == strip) index++;
            }
            strip.addView(tile, index, stripTileParams());
            tile.updateVideoStreamType();
        }
        // Runs even when the tile was already in the row, clearing its stored location; the sent
        // location carries only the uid.
        if (tile.getUser() != null) {
            HeaderLocation loc = new HeaderLocation(tile.getUser().idOfMedia1);
            locations.remove(loc.uid);
            if (send) tile.sendLocation(loc);
        }
    }

    /** After a drag: a tile dropped onto the row goes back into it. */
    public void dragViewUpWindow(NormalHeaderView tile) {
        // The centre is in this view's coordinates, the same ones stripRect uses: a tile at x 50
        // and 160 wide gives cx 130.
        int cx = (int) (tile.getX() + tile.getWidth() / 2f);
        int cy = (int) (tile.getY() + tile.getHeight() / 2f);
        // Dropped elsewhere, the tile stays where it is and nothing is sent from here.
        if (stripRect.contains(cx, cy)) {
            moveHeaderViewIn(tile, true);
        }
    }

    public void updateHeaderLocation(HeaderLocation location) {
        locations.put(location.uid, location);
    }

    public HeaderLocation getHeaderLocation(int uid) {
        return locations.get(uid);
    }
}
