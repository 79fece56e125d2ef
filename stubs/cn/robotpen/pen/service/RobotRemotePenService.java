// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): the pen service and the pens
// around it. The host plays the pens: addNearbyPen switches one on near the device (scans find it), write moves the
// connected pen's tip. A connect to a pen that is near reports connecting (1), connected (2) and device info (6);
// a disconnect reports 0. Events reach the registered callbacks on the main thread.
package cn.robotpen.pen.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.robotpen.pen.IRemoteRobotService;
import cn.robotpen.pen.callback.RobotPenServiceCallback;
import cn.robotpen.pen.model.Battery;
import cn.robotpen.pen.model.RobotDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RobotRemotePenService extends Service {
    private static final Map<String, RobotDevice> sNearby = new LinkedHashMap<>();
    private static final Map<String, Integer> sBattery = new LinkedHashMap<>();
    private static final List<RobotPenServiceCallback> sCallbacks = new ArrayList<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static RobotDevice sConnected;

    public static void addNearbyPen(String address, String name, int deviceType, int batteryPercent) {
        sNearby.put(address, new RobotDevice(address, name, deviceType, "1.0"));
        sBattery.put(address, batteryPercent);
    }

    public static void removeAllPens() {
        sNearby.clear();
        sBattery.clear();
        sConnected = null;
    }

    public static List<String> nearbyAddresses() {
        return new ArrayList<>(sNearby.keySet());
    }

    public static String nameOf(String address) {
        RobotDevice d = sNearby.get(address);
        return d == null ? null : d.getName();
    }

    /** The connected pen's tip at (x, y) with the given pressure; state 0 hovering, 1 touching, 2 lifted. */
    public static void write(int x, int y, int pressure, int state) {
        RobotDevice d = sConnected;
        if (d == null) return;
        for (RobotPenServiceCallback cb : new ArrayList<>(sCallbacks)) {
            sHandler.post(() -> cb.onPenPositionChanged(d.getDeviceVersion(), x, y, pressure, (byte) state));
        }
    }

    private static void state(int state, String address) {
        for (RobotPenServiceCallback cb : new ArrayList<>(sCallbacks)) {
            sHandler.post(() -> cb.onStateChanged(state, address));
        }
    }

    private final IRemoteRobotService.Stub binder = new IRemoteRobotService.Stub() {
        @Override public RobotDevice getConnectedDevice() { return sConnected; }

        @Override
        public boolean connectDevice(String address) {
            RobotDevice d = sNearby.get(address);
            if (d == null) {
                state(3, address);
                return false;
            }
            state(1, address);
            sConnected = d;
            state(2, address);
            state(6, address);
            return true;
        }

        @Override
        public void disconnectDevice() {
            if (sConnected == null) return;
            String address = sConnected.getAddress();
            sConnected = null;
            state(0, address);
        }

        @Override public void changeReportOptimalPoint(boolean report) { }

        @Override
        public Battery getRemainBatteryEM() {
            return sConnected == null ? null : new Battery(sBattery.get(sConnected.getAddress()));
        }

        @Override public void registCallback(RobotPenServiceCallback callback) { if (!sCallbacks.contains(callback)) sCallbacks.add(callback); }
        @Override public void unRegistCallback(RobotPenServiceCallback callback) { sCallbacks.remove(callback); }
        @Override public int getCurrentMode() { return 0; }
        @Override public void exitSyncMode() { }
        @Override public void exitOTA() { }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
