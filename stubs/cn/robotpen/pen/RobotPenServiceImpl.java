// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): binds RobotRemotePenService
// through Android.
package cn.robotpen.pen;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import cn.robotpen.pen.service.RobotRemotePenService;

public class RobotPenServiceImpl implements RobotPenService {
    private boolean bound;

    public RobotPenServiceImpl(Context context) {
    }

    @Override
    public boolean bindRobotPenService(Context context, ServiceConnection connection) {
        bound = context.bindService(new Intent(context, RobotRemotePenService.class), connection, Context.BIND_AUTO_CREATE);
        return bound;
    }

    @Override
    public void unBindRobotPenService(Context context, ServiceConnection connection) {
        if (bound) {
            bound = false;
            context.unbindService(connection);
        }
    }
}
