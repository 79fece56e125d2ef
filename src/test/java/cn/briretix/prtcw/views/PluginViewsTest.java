/*
 * Drives the plugin the way Dart would. Each test joins a room as the teacher through FlutterHost
 * calls on channel "prtcw" and places a header view over the activity with showViewInFlutter. It
 * then feeds that view numeric control messages and checks the Android views, the UserManager and
 * UpimeHelper singletons, and the last control message sent back to Dart. Setup runs createEngine,
 * initEngine and join in that order, and lets remote user 2001 in before any view is shown.
 * Teardown clears the engine and the singletons so no state carries into the next test.
 */
package cn.briretix.prtcw.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.PrtcwPlugin;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.UserManager;
import cn.briretix.prtcw.views.horizontallist.HorizontalListHeadView;
import cn.briretix.prtcw.views.horizontallist.NormalHeaderView;
import cn.briretix.prtcw.views.single.ShuangShiHeaderView;
import cn.briretix.prtcw.views.single.SinglePluginView;

import com.tencent.rtmp.ui.TXCloudVideoView;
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

/** L09 header views shown over Flutter and L12 class-wide settings, through channel "prtcw" on the TRTC stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PluginViewsTest {
    /**
     * Users in the map shape the control messages carry. TEACHER is the local user (isSelf true)
     * on media id 1001. STUDENT is remote on media id 2001, which matches the user that setup lets
     * into the room.
     */
    static final Map<String, Object> TEACHER = user("t1", "Teacher", 1, true, 1001, 0x05);
    static final Map<String, Object> STUDENT = user("s1", "Student One", 3, false, 2001, 0x04);

    private FlutterHost dart;
    private Activity activity;

    /**
     * Only these six keys are filled, so any other key the plugin reads is simply absent.
     */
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

    /**
     * Arrays.asList keeps the order and is compared by equals, so expected messages can be written
     * inline.
     */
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
        // Lets the work posted by join run before remote user 2001 enters, and then lets that
        // entry settle.
        Host.waitIdle(150);
        TRTCCloud.current().remoteUserEnters("2001");
        Host.waitIdle(100);
    }

    @After
    public void stop() {
        // The singletons outlive a single test, so the engine, the engine registry and the user
        // manager are all reset here.
        dart.engine.destroy();
        Engines.releaseEngine();
        UserManager.getInstance().dispose();
    }

    /**
     * The rect is 1280 wide and 90 high at the given y, and mode picks the view kind: 0 gives the
     * horizontal strip and 1 the single view. The reply's view_id is also the tag on the created
     * view, which is how the view is found in the decor view.
     */
    private View show(int mode, double y) {
        Map<String, Object> rect = new HashMap<>();
        rect.put("x", 0.0);
        rect.put("y", y);
        rect.put("width", 1280.0);
        rect.put("height", 90.0);
        rect.put("mode", mode);
        Map<?, ?> reply = (Map<?, ?>) dart.call("prtcw", "showViewInFlutter", rect).value;
        assertEquals(0, reply.get("code"));
        return activity.getWindow().getDecorView().findViewWithTag(reply.get("view_id"));
    }

    /**
     * The message list goes under key "message". The call must be answered with no error code, and
     * the 50 ms wait lets the views update before the next assertion.
     */
    private void control(Object... message) {
        FlutterHost.Reply r = dart.call("prtcw", "control", Map.of("message", list(message)));
        assertTrue(r.answered);
        assertNull(r.errorCode);
        Host.waitIdle(50);
    }

    @Test
    public void l09_stripAndSingleTileWithEngineVideo() {
        // At y 630 the 90-high strip ends at 720, the bottom of the 720dp screen.
        HorizontalListHeadView strip = (HorizontalListHeadView) show(0, 630.0);
        control(2014, TEACHER);
        // The users are listed teacher first, so the tiles follow that order: the teacher at index
        // 0 and the student at index 1.
        control(2010, TEACHER, STUDENT);
        assertTrue(UserManager.getInstance().isSelfManager());
        List<NormalHeaderView> tiles = strip.getTiles();
        assertEquals(2, tiles.size());
        NormalHeaderView student = tiles.get(1);
        // "Student One" is cut to three characters plus "..." on the tile.
        assertEquals("Stu...", ((TextView) student.findViewById(R.id.tvName)).getText().toString());
        FrameLayout video = student.findViewById(R.id.videoContainer);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The student's container holds the very view the cloud made for stream "2001/1", while
        // the teacher's own tile holds a local TXCloudVideoView.
        assertSame(TRTCCloud.current().remoteViews.get("2001/1"), video.getChildAt(0));
        assertTrue(tiles.get(0).<FrameLayout>findViewById(R.id.videoContainer).getChildAt(0) instanceof TXCloudVideoView);

        // With s1 given 0, the container turns INVISIBLE rather than GONE. Removing s1 then drops
        // its tile and leaves one.
        control(2011, list("s1", 3, 0));
        assertEquals(View.INVISIBLE, video.getVisibility());
        control(2012, "s1");
        assertEquals(1, strip.getTiles().size());

        // A second view in mode 1 takes the same control stream. Given the student first, it still
        // shows the teacher t1 in its single header.
        SinglePluginView single = (SinglePluginView) show(1, 0.0);
        control(2010, STUDENT, TEACHER);
        ShuangShiHeaderView one = null;
        // The header is found by type, and the last match wins. If nothing matches, one stays null
        // and the assertion below throws.
        for (int i = 0; i < single.getChildCount(); i++) {
            if (single.getChildAt(i) instanceof ShuangShiHeaderView) one = (ShuangShiHeaderView) single.getChildAt(i);
        }
        assertEquals("t1", one.getUser().loginName);

        String id = (String) strip.getTag();
        // Removal echoes the id back and detaches the view, so the tag lookup then returns null.
        assertEquals(Map.of("view_id", id), dart.call("prtcw", "removeViewInFlutter", Map.of("view_id", id)).value);
        assertNull(activity.getWindow().getDecorView().findViewWithTag(id));
    }

    @Test
    public void l12_headHeightBoardRectThemeAndMediaCap() {
        HorizontalListHeadView strip = (HorizontalListHeadView) show(0, 630.0);
        control(2014, TEACHER);
        control(2010, TEACHER, STUDENT);
        // The head height reads back as 80 unscaled, but the board rect is scaled by density.
        // Width 1000 becomes 1000*d and top 20 becomes 20*d, where d is 1 at mdpi.
        control(37, 80);
        control(2024, 10, 20, 1000, 600);
        UpimeHelper layout = UpimeHelper.getInstance();
        assertEquals(80, layout.getHeadHeight(), 0);
        float d = activity.getResources().getDisplayMetrics().density;
        assertEquals(1000 * d, layout.getUpimeWidth(), 0.01);
        assertEquals(20 * d, layout.getUpimeTop(), 0.01);

        NormalHeaderView student = strip.getTiles().get(1);
        // false selects the light theme, where the student's name takes the teacher_name_white
        // colour.
        control(2017, false);
        assertFalse(UserManager.getInstance().isDarkTheme);
        assertEquals(activity.getResources().getColor(R.color.teacher_name_white),
                ((TextView) student.findViewById(R.id.tvName)).getCurrentTextColor());

        // After this message, move-in-out leaves the tile in its row, and the last control sent to
        // Dart is [4006, 1] instead.
        control(2004, 2, 3, 1);
        ViewGroup row = (ViewGroup) student.getParent();
        student.findViewById(R.id.ivMoveInOut).performClick();
        assertSame(row, student.getParent());
        assertEquals(list(4006, 1), ((Map<?, ?>) dart.last("control")).get("message"));
    }
}
