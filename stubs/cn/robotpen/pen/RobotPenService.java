// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): binds the pen service.
package cn.robotpen.pen;

import android.content.Context;
import android.content.ServiceConnection;

public interface RobotPenService {
    boolean bindRobotPenService(Context context, ServiceConnection connection);

    void unBindRobotPenService(Context context, ServiceConnection connection);
}
