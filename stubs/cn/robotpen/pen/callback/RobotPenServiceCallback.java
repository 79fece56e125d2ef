// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): carries the pen service's
// events to the app's OnUiCallback, and tells it when the service dies.
package cn.robotpen.pen.callback;

import android.os.IBinder;

public class RobotPenServiceCallback implements IBinder.DeathRecipient {
    private OnUiCallback ui;

    public RobotPenServiceCallback(OnUiCallback ui) {
        this.ui = ui;
    }

    public void onStateChanged(int state, String address) {
        if (ui != null) ui.onStateChanged(state, address);
    }

    public void onPenPositionChanged(int deviceType, int x, int y, int pressure, byte state) {
        if (ui != null) ui.onPenPositionChanged(deviceType, x, y, pressure, state);
    }

    @Override
    public void binderDied() {
        if (ui != null) ui.onPenServiceError("pen service died");
    }

    public void onDestroy() {
        ui = null;
    }
}
