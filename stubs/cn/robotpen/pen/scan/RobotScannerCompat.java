// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): the BLE scanner. It reports, on
// the main thread, the pens that are switched on near the device (RobotRemotePenService.addNearbyPen); it fails with
// 1 when the device has no Bluetooth and 2 when Bluetooth is off.
package cn.robotpen.pen.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import cn.robotpen.pen.service.RobotRemotePenService;

public class RobotScannerCompat {
    private final RobotScanCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scanning;

    public RobotScannerCompat(RobotScanCallback callback) {
        this.callback = callback;
    }

    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            handler.post(() -> callback.onFailed(1));
            return;
        }
        if (!adapter.isEnabled()) {
            handler.post(() -> callback.onFailed(2));
            return;
        }
        scanning = true;
        for (String address : RobotRemotePenService.nearbyAddresses()) {
            handler.post(() -> {
                // The signal strength is fixed at -60 and pairing is always false here, where a
                // real BLE scan reports each pen's measured signal.
                if (scanning) callback.onResult(adapter.getRemoteDevice(address), -60, false);
            });
        }
    }

    public void stopScan() {
        scanning = false;
    }
}
