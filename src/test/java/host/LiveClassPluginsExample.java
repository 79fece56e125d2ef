/*
 * Drives the two live-class plugins through one session inside Robolectric, as their host would.
 * It grants the permissions, enables the Bluetooth adapter, makes the pen service bindable with
 * one nearby pen, and builds a plain activity. It then registers both plugins on a FlutterHost.
 * Every channel call goes through call, which lets posted work run, prints the request and reply,
 * and prints the events the plugins sent back since the last print. The RTC calls run in the order
 * create, init, subscribe, join, with remote users appearing and the video strip shown after that.
 * The pen part scans, connects, receives one point and disconnects, and then the engine is
 * destroyed.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.Looper;

import android.widget.FrameLayout;
import android.widget.TextView;

import cn.briretix.prtcw.PrtcwPlugin;
import cn.briretix.prtcw.R;
import cn.briretix.prtcw.views.horizontallist.HorizontalListHeadView;
import cn.briretix.prtcw.views.horizontallist.NormalHeaderView;
import cn.robotpen.model.symbol.DeviceType;
import cn.robotpen.pen.service.RobotRemotePenService;

import com.briretix.robot_pen.RobotPenPlugin;
import com.tencent.trtc.TRTCCloud;

import io.agora.rtc.RtcEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The example host of the live-class plugins (see README.md): the plugins' real host is a Flutter app that is not
 * in the project, so this does its part. It registers PrtcwPlugin and RobotPenPlugin as Flutter does and calls
 * their channels as Dart would, on the RTC cloud and pen stand-ins, printing each reply and each call the plugins
 * make to Dart. -Dengine=2 uses the Agora stand-in instead of TRTC (3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LiveClassPluginsExample {
    /**
     * Routes calls into the registered plugins and collects in events what the plugins send back.
     */
    private FlutterHost dart;
    /**
     * How many of dart.events are already printed; events() moves it forward so each event is
     * printed once.
     */
    private int printed;

    /**
     * The 200 ms wait lets work the plugin posted run before the reply and its events are printed,
     * so each event shows under the call that caused it.
     */
    private Object call(String channel, String method, Object args) {
        FlutterHost.Reply reply = dart.call(channel, method, args);
        Host.waitIdle(200);
        System.out.println("Dart → " + channel + "." + method + " " + args + " ⇒ " + reply);
        events();
        return reply.value;
    }

    /**
     * Prints only the events added since the last print, in arrival order, then leaves printed
     * equal to the list's size.
     */
    private void events() {
        for (; printed < dart.events.size(); printed++) {
            System.out.println("   " + dart.events.get(printed));
        }
    }

    /**
     * Builds a user map with the keys that the control messages below carry; status1 is stored
     * exactly as given.
     */
    private static Map<String, Object> user(String login, String name, int type, boolean self, int media, int status1) {
        Map<String, Object> u = new HashMap<>();
        u.put("loginName", login);
        u.put("name", name);
        u.put("userType", type);
        u.put("isSelf", self);
        u.put("idOfMedia1", media);
        u.put("status1", status1);
        return u;
    }

    @Test
    public void run() {
        int type = Integer.getInteger("engine", 3);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Binding to the pen service's component returns the binder of a service built here, so
        // the plugin's bindService reaches it within this process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RobotRemotePenService.class),
                Robolectric.setupService(RobotRemotePenService.class).onBind(null));
        // One pen is advertised before the plugins start, so the scan finds it and connectDevice
        // can use its address.
        RobotRemotePenService.addNearbyPen("AA:BB:CC:DD:EE:01", "X8E-A5", DeviceType.X8.getValue(), 80);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registration may post work of its own; the wait and events() print whatever the plugins
        // send on start.
        dart = new FlutterHost(activity, "prtcw", "robot_pen").register(new PrtcwPlugin(), new RobotPenPlugin());
        Host.waitIdle(200);
        events();

        System.out.println("== RTC (engine type " + type + ")");
        // The app id follows the engine type (the first string for 3, the second otherwise), and
        // the type itself goes along as the second argument.
        call("prtcw", "createEngine", Arrays.asList(type == 3 ? "1400000001" : "agora-app-id", type));
        call("prtcw", "initEngine", Arrays.asList("", "speaker", true));
        call("prtcw", "subscribeChannelEvents", null);
        call("prtcw", "subscribeVolumeEvents", null);
        call("prtcw", "subscribeDeviceStateEvents", null);
        call("prtcw", "join", Arrays.asList("1001", "user-sig", "room1"));
        if (type == 3) {
            TRTCCloud.current().remoteUserEnters("2001");
            TRTCCloud.current().remoteUserSpeaks("2001", 200);
        } else {
            RtcEngine.current().remoteUserJoins(2001);
            RtcEngine.current().remoteUserSpeaks(2001, 200);
        }
        call("prtcw", "toggleMyAudio", Arrays.asList(true));
        call("prtcw", "toggleMyVideo", Arrays.asList(true));
        call("prtcw", "muteAllRemoteAudioStream", Arrays.asList(false));
        call("prtcw", "muteLocalAudioStream", Arrays.asList(true));

        // A strip 90 px high across the full 1280 px width at y 700, inside the 1280×800 screen
        // that the qualifiers give (at mdpi one dp is one pixel).
        Map<String, Object> rect = new HashMap<>();
        rect.put("x", 0.0);
        rect.put("y", 700.0);
        rect.put("width", 1280.0);
        rect.put("height", 90.0);
        rect.put("mode", 0);
        // The reply is a map whose view_id is later used as the view's tag to find the strip in
        // the activity's window.
        Object viewId = ((Map<?, ?>) call("prtcw", "showViewInFlutter", rect)).get("view_id");
        // Control 2014 carries only the local user, then 2010 carries both users; the tiles
        // printed below show what the strip made of them.
        call("prtcw", "control", Map.of("message", Arrays.asList(2014, user("t1", "Teacher", 1, true, 1001, 0x05))));
        call("prtcw", "control", Map.of("message", Arrays.asList(2010, user("t1", "Teacher", 1, true, 1001, 0x05),
                user("s1", "Sam", 3, false, 2001, 0x05))));
        // For each tile, prints its name and the class of the first child of its video container,
        // or none when no video view was attached.
        HorizontalListHeadView strip = (HorizontalListHeadView) activity.getWindow().getDecorView().findViewWithTag(viewId);
        for (NormalHeaderView tile : strip.getTiles()) {
            FrameLayout video = tile.findViewById(R.id.videoContainer);
            System.out.println("   tile " + ((TextView) tile.findViewById(R.id.tvName)).getText() + ": video "
                    + (video.getChildCount() > 0 ? video.getChildAt(0).getClass().getSimpleName() : "none"));
        }

        // Two seconds of main-looper time let delayed work run before the session is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.waitIdle(200);
        events();
        call("prtcw", "leave", null);
        call("prtcw", "releaseEngine", null);

        System.out.println("== robot pen");
        call("robot_pen", "scanDeviceAll", null);
        call("robot_pen", "stopScanDevice", null);
        call("robot_pen", "connectDevice", "AA:BB:CC:DD:EE:01");
        // A point is written from the pen service's side; the plugin's reaction shows up in the
        // events printed after the wait.
        RobotRemotePenService.write(1200, 3400, 512, 1);
        Host.waitIdle(200);
        events();
        call("robot_pen", "disconnectDevice", null);
        // Destroying the engine and removing the pens clears what this run set up, including the
        // service's static pen list.
        dart.engine.destroy();
        RobotRemotePenService.removeAllPens();
    }
}
