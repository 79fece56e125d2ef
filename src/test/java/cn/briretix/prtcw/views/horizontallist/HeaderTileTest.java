/*
 * Checks that a teacher's actions on a remote student's tile come back to Dart as control
 * messages. The actions are button clicks, moving out, a drag, a double tap and the mute button on
 * the single view. Setup matches the plugin view test: create, init and join on channel "prtcw",
 * then let remote user 2001 in. sentToDart reads only the most recent control call the host
 * captured, so each check must come right after the action it checks.
 */
package cn.briretix.prtcw.views.horizontallist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.PrtcwPlugin;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.views.single.ShuangShiHeaderView;
import cn.briretix.prtcw.views.single.SinglePluginView;

import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.FlutterHost;
import host.Host;

/** L11: a teacher's gestures on the tiles send control commands to Dart; moved tiles stay on the board. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HeaderTileTest {
    private FlutterHost dart;
    private Activity activity;

    static Map<String, Object> user(String login, String name, int type, boolean self, int media, int status1) {
        Map<String, Object> u = new HashMap<>();
        u.put("loginName", login);
        u.put("name", name);
        u.put("userType", type);
        u.put("isSelf", self);
        u.put("idOfMedia1", media);
        u.put("status1", status1);
        return u;
    }

    static List<Object> list(Object... items) {
        return Arrays.asList(items);
    }

    @Before
    public void joinAsTeacher() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dart = new FlutterHost(activity, "prtcw").register(new PrtcwPlugin());
        dart.call("prtcw", "createEngine", list("1400000001", 3));
        dart.call("prtcw", "initEngine", list("", "speaker", true));
        dart.call("prtcw", "join", list("1001", "sig", "room1"));
        Host.waitIdle(150);
        // No wait follows here; the first control call's 50 ms wait covers the entry.
        TRTCCloud.current().remoteUserEnters("2001");
    }

    @After
    public void stop() {
        dart.engine.destroy();
        Engines.releaseEngine();
        UserManager.getInstance().dispose();
    }

    /**
     * The reply code is not checked here, so a failed show only surfaces later as a null view.
     */
    private View show(int mode, double y) {
        Map<String, Object> rect = new HashMap<>();
        rect.put("x", 0.0);
        rect.put("y", y);
        rect.put("width", 1280.0);
        rect.put("height", 90.0);
        rect.put("mode", mode);
        Map<?, ?> reply = (Map<?, ?>) dart.call("prtcw", "showViewInFlutter", rect).value;
        return activity.getWindow().getDecorView().findViewWithTag(reply.get("view_id"));
    }

    /**
     * The reply is ignored. The wait lets the views update before the next step.
     */
    private void control(Object... message) {
        dart.call("prtcw", "control", Map.of("message", list(message)));
        Host.waitIdle(50);
    }

    private List<?> sentToDart() {
        return (List<?>) ((Map<?, ?>) dart.last("control")).get("message");
    }

    /**
     * Sends one single-pointer event straight to the view, with equal down and event times and no
     * meta state. The event is recycled afterwards because obtain takes it from a pool.
     */
    private void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void l11_tileButtonsMoveDragFullScreenAndMute() {
        HorizontalListHeadView strip = (HorizontalListHeadView) show(0, 630.0);
        control(2014, user("t1", "Teacher", 1, true, 1001, 0x05));
        // The board rect 0,0,1280,600 is what the full-screen double tap later reports.
        control(2024, 0, 0, 1280, 600);
        control(2010, user("s1", "Sam", 3, false, 2001, 0x04));
        // Only the student is listed, so its tile is index 0.
        NormalHeaderView tile = strip.getTiles().get(0);

        // Each button sends one message naming the student by login name. For example, the audio
        // button gives [4001, "s1", 1].
        tile.findViewById(R.id.ivAudio).performClick();
        assertEquals(list(4001, "s1", 1), sentToDart());
        tile.findViewById(R.id.ivVideo).performClick();
        assertEquals(list(4002, "s1", 4), sentToDart());
        tile.findViewById(R.id.ivFix).performClick();
        assertEquals(list(4004, "s1"), sentToDart());
        tile.findViewById(R.id.ll_score).performClick();
        assertEquals(list(4005, "s1"), sentToDart());

        // Moving out keeps the tile under the strip and reports 2013 first; the wait lets the move
        // settle before dragging.
        tile.findViewById(R.id.ivMoveInOut).performClick();
        assertSame(strip, tile.getParent());
        assertEquals(2013, sentToDart().get(0));
        Host.waitIdle(100);

        // The drag ends far outside at 5000,5000, yet the reported [2013, 2001, left, top, width,
        // height] must fit within 1280 wide and the strip's height, so the position is held
        // inside.
        touch(tile, MotionEvent.ACTION_DOWN, 10, 10);
        touch(tile, MotionEvent.ACTION_MOVE, 5000, 5000);
        touch(tile, MotionEvent.ACTION_UP, 5000, 5000);
        List<?> at = sentToDart();
        assertEquals(list(2013, 2001), at.subList(0, 2));
        double left = (Double) at.get(2), top = (Double) at.get(3), w = (Double) at.get(4), h = (Double) at.get(5);
        assertTrue(left >= 0 && left + w <= 1280);
        assertTrue(top >= 0 && top + h <= strip.getHeight());

        // A double tap fills the board: 0, 0, 1280, 600, the rect that 2024 set.
        tile.doubleTap();
        Host.waitIdle(100);
        assertEquals(list(2013, 2001, 0.0, 0.0, 1280.0, 600.0), sentToDart());

        SinglePluginView single = (SinglePluginView) show(1, 0.0);
        // With s1 re-sent with status1 0x01, the mute button sends [4010, "s1", 0x11].
        control(2010, user("s1", "Sam", 3, false, 2001, 0x01));
        ShuangShiHeaderView one = null;
        for (int i = 0; i < single.getChildCount(); i++) {
            if (single.getChildAt(i) instanceof ShuangShiHeaderView) one = (ShuangShiHeaderView) single.getChildAt(i);
        }
        one.findViewById(R.id.mutelayout).performClick();
        assertEquals(list(4010, "s1", 0x11), sentToDart());
    }
}
