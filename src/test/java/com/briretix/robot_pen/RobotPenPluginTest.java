/*
 * Drives RobotPenPlugin over the robot_pen channel the way Dart would. start() grants location
 * permissions, enables Bluetooth, makes a bind to RobotRemotePenService return that service's
 * binder, registers one nearby pen and registers the plugin on a FlutterHost. The test then calls
 * scan, connect, disconnect and autoConnect and checks the events the plugin sends back, read
 * through dart.sent and dart.last. stop() destroys the engine and removes all pens, so pens
 * registered through the static service calls do not reach the next test.
 */
package com.briretix.robot_pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;

import cn.robotpen.model.symbol.DeviceType;
import cn.robotpen.pen.service.RobotRemotePenService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import host.FlutterHost;
import host.Host;

/** L20: Dart drives the robot pen over channel "robot_pen", on the pen stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RobotPenPluginTest {
    private static final String PEN = "AA:BB:CC:DD:EE:01";
    private FlutterHost dart;

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Android starts the pen service when the app binds it
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RobotRemotePenService.class),
                Robolectric.setupService(RobotRemotePenService.class).onBind(null));
        // The last argument reappears as the battery string "80" in deviceInfoReady.
        RobotRemotePenService.addNearbyPen(PEN, "X8E-A5", DeviceType.X8.getValue(), 80);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dart = new FlutterHost(activity, "robot_pen").register(new RobotPenPlugin());
        // The plugin reports Bluetooth state and binds to the service after registration, so the
        // test waits before its first asserts.
        Host.waitIdle(100);
    }

    @After
    public void stop() {
        dart.engine.destroy();
        RobotRemotePenService.removeAllPens();
    }

    private List<Object> states() {
        List<Object> s = new java.util.ArrayList<>();
        // Collects the state of every deviceStateChanged event in order, e.g. [0, 1, 4] after one
        // connect.
        for (Object o : dart.sent("deviceStateChanged")) s.add(((Map<?, ?>) o).get("state"));
        return s;
    }

    @Test
    public void l20_scanConnectWriteDisconnectAutoConnect() {
        assertEquals(Map.of("bluetooth", 1), dart.last("bluetoothOpenOrNot"));
        // Exactly one bound connection shows that the plugin bound the pen service once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        assertTrue(dart.call("robot_pen", "scanDeviceAll", null).answered);
        Host.waitIdle(100);
        // The reported name is the registered name joined with the first three octets of the pen's
        // address, and the uuid is the full address.
        assertEquals(Map.of("name", "X8E-A5_AA:BB:CC", "uuid", PEN), dart.last("findNewDevice"));
        dart.call("robot_pen", "stopScanDevice", null);

        assertEquals(true, dart.call("robot_pen", "connectDevice", PEN).value);
        Host.waitIdle(100);
        assertEquals(List.of(0, 1, 4), states());
        Map<?, ?> info = (Map<?, ?>) dart.last("deviceInfoReady");
        assertEquals("80", info.get("battery"));
        assertEquals(22600, info.get("width"));
        assertEquals(16650, info.get("height"));

        // The injected point comes back to Dart unchanged as penOriginPointChanged, with its x, y,
        // pressure and state.
        RobotRemotePenService.write(1200, 3400, 512, 1);
        Host.waitIdle(100);
        assertEquals(Map.of("state", 1, "pressure", 512, "x", 1200, "y", 3400), dart.last("penOriginPointChanged"));

        dart.call("robot_pen", "disconnectDevice", null);
        Host.waitIdle(100);
        // After disconnect the fourth state is 3; autoConnect then repeats the first connect's 0,
        // 1, 4, so the full list has seven entries.
        assertEquals(3, states().get(3));
        dart.call("robot_pen", "autoConnect", null);
        Host.waitIdle(100);
        assertEquals(List.of(0, 1, 4, 3, 0, 1, 4), states());
    }
}
