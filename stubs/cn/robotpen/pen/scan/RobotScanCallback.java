// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): scan results.
package cn.robotpen.pen.scan;

import android.bluetooth.BluetoothDevice;

public abstract class RobotScanCallback {
    public abstract void onResult(BluetoothDevice device, int rssi, boolean isPaired);

    public abstract void onFailed(int errorCode);
}
