// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): the pen service's interface.
// The service runs in the app's process, so Stub.asInterface hands back the local object.
package cn.robotpen.pen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import cn.robotpen.pen.callback.RobotPenServiceCallback;
import cn.robotpen.pen.model.Battery;
import cn.robotpen.pen.model.RobotDevice;

public interface IRemoteRobotService extends IInterface {
    RobotDevice getConnectedDevice() throws RemoteException;

    boolean connectDevice(String address) throws RemoteException;

    void disconnectDevice() throws RemoteException;

    void changeReportOptimalPoint(boolean report) throws RemoteException;

    Battery getRemainBatteryEM() throws RemoteException;

    void registCallback(RobotPenServiceCallback callback) throws RemoteException;

    void unRegistCallback(RobotPenServiceCallback callback) throws RemoteException;

    int getCurrentMode() throws RemoteException;

    void exitSyncMode() throws RemoteException;

    void exitOTA() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteRobotService {
        private static final String DESCRIPTOR = "cn.robotpen.pen.IRemoteRobotService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from another process gives null here, where AIDL-generated code wraps it in a
         * proxy; with no onTransact, calls never cross processes.
         */
        public static IRemoteRobotService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRemoteRobotService ? (IRemoteRobotService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
