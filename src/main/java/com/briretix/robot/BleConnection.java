/*
 * Connects an Android activity to a bound robot-pen Bluetooth service, lets it scan for devices
 * and connect by address, and passes connection state, pen points and board size to one registered
 * ICallBackDevice. The constructor asks for location permission, binds the service and builds the
 * scanner. onServiceConnected stores the remote binder, registers the service callback and, if
 * autoConnectDevice was called before the binder arrived, runs it again. The connect, disconnect,
 * battery and device queries go through the binder and return null or false, or do nothing, until
 * it is set. The scan results and the listener are static, so every instance shares them, and
 * onDestroy undoes the binding.
 */
package com.briretix.robot;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.ArrayMap;

import cn.robotpen.model.DevicePoint;
import cn.robotpen.model.entity.DeviceEntity;
import cn.robotpen.model.symbol.DeviceType;
import cn.robotpen.pen.IRemoteRobotService;
import cn.robotpen.pen.RobotPenService;
import cn.robotpen.pen.RobotPenServiceImpl;
import cn.robotpen.pen.callback.OnUiCallback;
import cn.robotpen.pen.callback.RobotPenServiceCallback;
import cn.robotpen.pen.model.Battery;
import cn.robotpen.pen.model.RobotDevice;
import cn.robotpen.pen.scan.RobotScanCallback;
import cn.robotpen.pen.scan.RobotScannerCompat;

import com.briretix.plogger.upime.UpimeLog;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscription;
import rx.functions.Action1;

public class BleConnection implements ServiceConnection, OnUiCallback {
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * The SharedPreferences file and key under which saveConnectInfo stores the last usable device
     * address and from which autoConnectDevice reads it back.
     */
    public static final String SP_PAIRED_DEVICE = "sp_paird";
    public static final String SP_PAIRED_KEY = "address";
    private SharedPreferences mPairedSp;

    /**
     * Set in onServiceConnected and cleared in onDestroy. Null means not bound, so every remote
     * call first checks it.
     */
    private IRemoteRobotService mRobotServiceBinder;
    /**
     * Wraps this OnUiCallback. It is registered with the service and linked to the binder's death
     * in onServiceConnected.
     */
    private RobotPenServiceCallback mPenServiceCallback;
    private RobotPenService mPenService;
    /**
     * The last board size sent to the listener. Starting at 0 means the first point that yields a
     * nonzero size fires widthAndHeightChanged.
     */
    private float mDeviceWidth = 0, mDeviceHeight = 0;
    /**
     * Set when autoConnectDevice is requested so onServiceConnected can retry it once the binder
     * exists. Cleared on disconnect and when the service disconnects.
     */
    private boolean mCallAutoConnected = false;
    /**
     * Holds the result of the last autoConnectDevice attempt. While true, onServiceConnected does
     * not reconnect.
     */
    private boolean mIsConnected = false;
    private RobotScannerCompat mRobotScannerCompat;
    private RobotScanCallback mRobotScanCallback;
    /**
     * Addresses already reported in the current scan, mapped to device names. It is static because
     * the static MyScanCallback writes to it.
     */
    private static ArrayMap<String, String> mDeviceInfo = new ArrayMap<>();
    /**
     * The client-side state codes sent through deviceStateChanged. onStateChanged translates
     * service codes into these values.
     */
    private static int BriretixDeviceConnecting = 0; // 正在连接中。000
    private static int BriretixDeviceConnectSuccess = 1; // 连接上设备。001
    private static int BriretixDeviceConnectFail = 2; // 连接失败设备。010
    private static int BriretixDeviceDisconnect = 3; // 未连接中。011
    private static int BriretixDeviceInfoComplete = 4; // 设备信息获取完成。100
    private static int BriretixDeviceNoDevice = 5; // 本次扫描中无设备。101


    /**
     * The listener for every event this class forwards. Each forwarding site checks it for null,
     * so events are dropped while none is set.
     */
    public interface ICallBackDevice {
        void deviceStateChanged(String connectAddress, int state);

        void pointChanged(double x, double y, int type, double pressure);

        void widthAndHeightChanged(float width, float height);

        void callBackAddr(DeviceEntity deviceEntity);

        void onPermissionChanged(boolean isEnable);
    }

    /**
     * Writes the static field, so the listener is replaced for all instances. Passing null
     * silences every event.
     */
    public void addCallBackDevice(ICallBackDevice mCallBackDevice) {
        BleConnection.mCallBackDevice = mCallBackDevice;
    }

    private RxPermissions mRxPermission;
    private Subscription mPermissionSub;

    /**
     * The permission request needs mRxPermission, so it is created first. The service callback is
     * also created before bindRobotPenService, so it exists when onServiceConnected registers it.
     */
    public BleConnection(Activity activity) {
        this.mContext = activity;
        mPairedSp = mContext.getSharedPreferences(SP_PAIRED_DEVICE, Context.MODE_PRIVATE);
        mRxPermission = new RxPermissions(activity);
        checkSDPermission();
        mPenServiceCallback = new RobotPenServiceCallback(this);
        mPenService = new RobotPenServiceImpl(activity);
        mPenService.bindRobotPenService(mContext, this);
        mRobotScanCallback = new MyScanCallback();
        mRobotScannerCompat = new RobotScannerCompat(mRobotScanCallback);
    }


    /**
     * Results arrive in MyScanCallback. A device is reported only once per scan, until stopScan or
     * disConnectDevice removes its address from mDeviceInfo.
     */
    public  void startScan() {
        UpimeLog.d(TAG, "startScan...");
        if (mRobotScannerCompat != null) {
            mRobotScannerCompat.startScan();
        }
    }

    /**
     * Returns null when the service is not bound or the remote call throws.
     */
    public RobotDevice getConnectedDevice() {
        if (mRobotServiceBinder != null) {
            try {
                return mRobotServiceBinder.getConnectedDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Clearing the seen-address map lets the next scan report every nearby device again.
     */
    public void stopScan() {
        UpimeLog.d(TAG, "stopScan.");
        if (mRobotScannerCompat != null) {
            mRobotScannerCompat.stopScan();
        }
        if (mDeviceInfo != null)
            mDeviceInfo.clear();
    }

    /**
     * Returns true only when the service is bound, no device is connected yet and the service
     * accepts the address. If a device is already connected, it returns false without trying. The
     * address is saved later, in onStateChanged.
     */
    public boolean connectDevice(String address) {
        boolean isConnect = false;
        if (mRobotServiceBinder != null)
        {
            try {
                if (mRobotServiceBinder.getConnectedDevice() == null)
                    isConnect = mRobotServiceBinder.connectDevice(address);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        UpimeLog.d(TAG, "connectDevice isConnect: " + isConnect);
        return isConnect;
    }

    /**
     * Removing the connected address from mDeviceInfo lets a later scan report that device again.
     * The two remote calls sit in separate try blocks, so a failed lookup still lets
     * disconnectDevice run.
     */
    public void disConnectDevice() {
        UpimeLog.d(TAG, "disConnectDevice. ");
        if (mRobotServiceBinder != null) {
            try {
                RobotDevice robotDevice = mRobotServiceBinder.getConnectedDevice();
                if (robotDevice != null && !TextUtils.isEmpty(robotDevice.getAddress())) {
                    mDeviceInfo.remove(robotDevice.getAddress());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            try {
                mRobotServiceBinder.disconnectDevice();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // These flags are cleared even when the service is unbound, so a later onServiceConnected
        // does not auto-connect.
        mCallAutoConnected = false;
        mIsConnected = false;
    }

    /**
     * Any earlier request subscription is cancelled first, so only one result handler is active at
     * a time.
     */
    private void checkSDPermission() {
        unsubscribe(mPermissionSub);
        mPermissionSub = mRxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // The grant result goes to whatever static listener is set when it
                        // arrives.
                        if (mCallBackDevice != null){
                            mCallBackDevice.onPermissionChanged(granted);
                        }
                        if (!granted) {
                        }
                    }
                });
    }

    /**
     * Calls unsubscribe only on entries that isUnsubscribed accepts, meaning non-null and still
     * subscribed. Null entries are skipped.
     */
    protected void unsubscribe(Subscription... subscriptions) {
        for (Subscription sub : subscriptions) {
            if (isUnsubscribed(sub)) {
                sub.unsubscribe();
            }
        }
    }

    /**
     * Returns true for a live subscription, which is the case unsubscribe acts on.
     */
    protected boolean isUnsubscribed(Subscription sub) {
        return sub != null && !sub.isUnsubscribed();
    }

    /**
     * Static, so it touches only the static address map and listener.
     */
    private static class MyScanCallback extends RobotScanCallback {
        private String TAG = getClass().getSimpleName();

        @Override
        public void onResult(BluetoothDevice device, int rssi, boolean isPaired) {
            DeviceEntity deviceEntity = new DeviceEntity(device);
            // Repeats of an address within one scan are dropped, and the first name seen for it is
            // kept.
            if (mDeviceInfo.get(deviceEntity.getAddress()) != null) {
                return;
            } else {
                mDeviceInfo.put(deviceEntity.getAddress(), deviceEntity.getName());
                if (mCallBackDevice != null){
                    mCallBackDevice.callBackAddr(deviceEntity);
                }
            }
        }

        @Override
        public void onFailed(int errorCode) {
            UpimeLog.e(TAG, " onFailed: " + errorCode);
        }
    }

    private static ICallBackDevice mCallBackDevice;

    /**
     * A null or empty address is ignored, so a blank value never overwrites a stored one.
     */
    private void saveConnectInfo(String mac) {
        if (!TextUtils.isEmpty(mac)) {
            mPairedSp.edit().
                    putString(SP_PAIRED_KEY, mac).apply();
        }
    }

    public void autoConnectDevice() {
        // The flag is set before any early return, so a call made before the service binds is
        // repeated by onServiceConnected.
        mCallAutoConnected = true;
        if (mContext == null) {
            UpimeLog.e(TAG, "autoConnectDevice context is null.");
            return;
        }
        mPairedSp = mContext.getSharedPreferences(SP_PAIRED_DEVICE, Context.MODE_PRIVATE);
        boolean isConnect = false;
        // An empty default means no device is stored. In that case no connect is attempted and the
        // result stays false.
        final String address = mPairedSp.getString(SP_PAIRED_KEY, "");
        if (mRobotServiceBinder == null) {
            return;
        }
        try {
            if (mPenService != null) {
                // The service is told not to report optimal points, the same setting
                // onServiceConnected applies.
                mRobotServiceBinder.changeReportOptimalPoint(false);
                if (mRobotServiceBinder.getConnectedDevice() == null){
                    if (!TextUtils.isEmpty(address)) {
                        UpimeLog.d(TAG, "ROBOT autoConnectDevice : " + address);
                        isConnect = mRobotServiceBinder.connectDevice(address);
                    }
                }else {
                    isConnect = true;
                    UpimeLog.d(TAG, "ROBOT autoConnectDevice: " + mRobotServiceBinder.getConnectedDevice().toString());
                }

            } else {
                UpimeLog.e(TAG, "service is not started.");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // A RemoteException leaves isConnect false, so a later bind retries the connection while
        // mCallAutoConnected is still set.
        mIsConnected = isConnect;
        UpimeLog.e(TAG, "autoConnectDevice is  " + isConnect);
    }

    /**
     * Returns null when the service is unbound or the remote call fails.
     */
    public Battery getDeviceBattery() {
        if (mRobotServiceBinder != null) {
            try {
                return mRobotServiceBinder.getRemainBatteryEM();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onPenServiceError(String errorMsg) {
        UpimeLog.e(TAG, "onPenServiceError , s:" + errorMsg);
    }

    /**
     * The OnUiCallback methods with empty bodies ignore their events. Among these callbacks, only
     * onStateChanged, onPenPointPositionChanged, onPenPositionChanged and onRemoteOptimalPoint
     * reach the listener.
     */
    @Override
    public void opneReportedData() {
    }

    @Override
    public void closeReportedData() {
    }

    @Override
    public void onSyncProgress(String name, int byteNum, int total) {
    }

    @Override
    public void onOffLineNoteHeadReceived(String name) {
    }

    @Override
    public void cleanDeviceDataWithType(int type) {

    }

    @Override
    public void requetMemorySizeCallBack(int type) {

    }

    @Override
    public void startSyncNoteWithPassWord(String password) {

    }

    @Override
    public void onOffLineNoteSyncFinished(String name, byte[] bytes) {
    }

    @Override
    public void startSyncNoteWithPassWordCallBack(int type) {

    }

    @Override
    public void setSyncPassWordWithOldPassWord(String newPassword, String oldPassword) {

    }

    @Override
    public void onSetSyncPassWordWithOldPasswordCallback(int type) {

    }

    @Override
    public void reportProtectInfo(String rp) {

    }

    @Override
    public void onLargeOffLineNoteSyncFinished(String name, String path) {
    }

    @Override
    public void cleanDeviceDataWithTypeCallBack(int type) {

    }

    @Override
    public void requetSleepTimeCallBack(int type) {

    }

    @Override
    public void opneReportedDataCallBack(int type) {

    }

    @Override
    public void closeReportedDataCallBack(int type) {

    }

    @Override
    public void onPageInfo(int pageNumber, int writingTimes) {

    }

    @Override
    public void onPageNumberAndCategory(long s, int pageOwner) {

    }

    @Override
    public void onPageNumberOnly(long s) {

    }

    @Override
    public void onWritingDistanceChange(float s) {

    }

    @Override
    public void onD7ReadPoint(int x, int y, byte s) {

    }

    @Override
    public void onPenPointPaperType(int type, int x, int y, int pressure,
                                    byte s, long timeStamp, int x_angle, int y_angle, int z_angle, String filePath) {

    }

    /**
     * The float coordinates are cast to int only to build a DevicePoint, which gives the board
     * size. The listener gets the original floats, with b as the type and i1 as the pressure. For
     * example, the first point after the size has been reset fires widthAndHeightChanged once, and
     * later points on the same board skip it.
     */
    @Override
    public void onPenPointPositionChanged(int i, float v, float v1, int i1, byte b, long l) {
        DevicePoint devicePoint = DevicePoint.obtain(i, (int) v, (int) v1, i1, b);
        if (mDeviceWidth != devicePoint.getWidth() || mDeviceHeight != devicePoint.getHeight()) {
            mDeviceWidth = devicePoint.getWidth();
            mDeviceHeight = devicePoint.getHeight();
            if (mCallBackDevice != null) {
                mCallBackDevice.widthAndHeightChanged(mDeviceWidth, mDeviceHeight);
            }
        }
        if (mCallBackDevice != null) {
            mCallBackDevice.pointChanged(v, v1, b, i1);
        }
    }

    @Override
    public void onPaperAngle(int i) {

    }

    @Override
    public void onCheckPressureing() {

    }

    @Override
    public void onCheckPressureFinish(int i) {

    }

    @Override
    public void onSupportPenPressureCheck(boolean b) {

    }

    @Override
    public void onCheckPressurePen() {

    }

    @Override
    public void onCheckModuleUpdate() {

    }

    @Override
    public void onCheckModuleUpdateFinish(byte[] bytes) {

    }

    @Override
    public void onUpdateModuleFinished() {

    }

    @Override
    public void onD7Point(int i, int i1, int i2, int i3, byte b, int i4, int i5, int i6) {

    }

    @Override
    public void onUpdateBattery(int i) {

    }

    @Override
    public void onRobotKeyEvent(int eventType) {

    }

    /**
     * Maps service state codes to the Briretix values passed to deviceStateChanged: 0→3, 1→0, 2→1,
     * 3→2, 6→4, 7→5. Any other code is forwarded unchanged, so a raw 4 or 5 arrives with the same
     * value as info-complete or no-device.
     */
    @Override
    public void onStateChanged(int i, String s) {
        UpimeLog.d(TAG, "ROBOT onStateChanged : " + i + " , s:" + s);
        int STATECHANGED = i;
        switch (i) {
            case 0: {
                STATECHANGED = BriretixDeviceDisconnect;
                UpimeLog.i(TAG, "STATE_DISCONNECTED");
            }
            break;
            case 2: {
                STATECHANGED = BriretixDeviceConnectSuccess;
                UpimeLog.i(TAG, "STATE_CONNECTED");
            }
            break;
            case 3: {
                UpimeLog.i(TAG, "STATE_ERROR");
                STATECHANGED = BriretixDeviceConnectFail;
            }
            break;
            case 1: {
                STATECHANGED = BriretixDeviceConnecting;
            }
            break; // 准备连接
            case 6: {
                try {
                    // State 6 reads the connected device to store its address and board size. The
                    // state sent still becomes info-complete even when the service is unbound or
                    // the call throws.
                    UpimeLog.i(TAG, "STATE_DEVICE_INFO");
                    RobotDevice connectedDevice = null;
                    if (mRobotServiceBinder != null) {
                        connectedDevice = mRobotServiceBinder.getConnectedDevice();
                    }
                    if (connectedDevice != null) {
                        String ble_swVer = connectedDevice.getBleFirmwareVerStr();
                        UpimeLog.d(TAG, "ROBOT device_blewarever :" + ble_swVer);
                        // Only a positive device version other than P1 is saved, so a P1 or an
                        // unknown version never becomes the auto-connect target.
                        if (connectedDevice.getDeviceVersion() > 0 &&
                                connectedDevice.getDeviceVersion() != DeviceType.P1.getValue()) {
                            saveConnectInfo(connectedDevice.getAddress());
                        }
                        // A fresh DevicePoint set to the device type gives the board size. Storing
                        // it means the next pen point fires widthAndHeightChanged only if its size
                        // differs.
                        DevicePoint d = new DevicePoint();
                        d.setDeviceType(connectedDevice.getDeviceVersion());
                        mDeviceWidth = d.getWidth();
                        mDeviceHeight = d.getHeight();
                        if (mCallBackDevice != null) {
                            mCallBackDevice.widthAndHeightChanged(d.getWidth(), d.getHeight());
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                STATECHANGED = BriretixDeviceInfoComplete;
                break;
            }
            case 7:
                STATECHANGED = BriretixDeviceNoDevice;
                break;
            default:
                break;
        }
        if (mCallBackDevice != null) {
            // The service's string argument is passed on as the connect address.
            mCallBackDevice.deviceStateChanged(s, STATECHANGED);
        }
    }

    @Override
    public void onUpdateFirmwareProgress(int i, int i1, String s) {

    }

    @Override
    public void onUpdateFirmwareFinished() {

    }

    /**
     * Only logs. The size sent to the listener comes from DevicePoint instead.
     */
    @Override
    public void onWidthAndHeight(int width, int height) {
        UpimeLog.d(TAG, "onWidthAndHeight: " + width + "---" + height);
    }

    /**
     * The same handling as onPenPointPositionChanged, but with int coordinates: i1 and i2 are the
     * position, b is the type and i3 is the pressure.
     */
    @Override
    public void onPenPositionChanged(int i, int i1, int i2, int i3, byte b) {
        DevicePoint devicePoint = DevicePoint.obtain(i, i1, i2, i3, b);
        if (mDeviceWidth != devicePoint.getWidth() || mDeviceHeight != devicePoint.getHeight()) {
            mDeviceWidth = devicePoint.getWidth();
            mDeviceHeight = devicePoint.getHeight();
            if (mCallBackDevice != null) {
                mCallBackDevice.widthAndHeightChanged(mDeviceWidth, mDeviceHeight);
            }
        }
        if (mCallBackDevice != null) {
            mCallBackDevice.pointChanged(i1, i2, b, i3);
        }
    }

    @Override
    public void onRemoteOptimalPoint(int i, float v, float v1, float v2, float v3, int i1,
                                     int reserved1, int reserved2,
                                     int reserved3, long s, String scode) {
       // A constant 800 fills the slot that the other point handlers fill from a reported value,
       // and i1 is cast to a byte for the last slot.
       DevicePoint devicePoint = DevicePoint.obtain(i, (int) v, (int) v1, 800, (byte) i1);
        if (mDeviceWidth != devicePoint.getWidth() || mDeviceHeight != devicePoint.getHeight()) {
            mDeviceWidth = devicePoint.getWidth();
            mDeviceHeight = devicePoint.getHeight();
            if (mCallBackDevice != null) {
                mCallBackDevice.widthAndHeightChanged(mDeviceWidth, mDeviceHeight);
            }
        }
        if (mCallBackDevice != null) {
            // The type is v2 cut down to an int when positive, otherwise 0. For example, 512.6
            // becomes 512 and -1 becomes 0. The pressure is always 0.0f.
            mCallBackDevice.pointChanged(v, v1, v2>0.0F?(int)v2:0, 0.0f);
        }
    }

    @Override
    public void onRobotPenState(int i) {
        UpimeLog.d(TAG, "onRobotPenState: " + i);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        UpimeLog.d(TAG, "bleconnection onServiceConnected: " + componentName + " , service: " + iBinder);
        // The raw binder is converted to the remote interface before use. A null result skips
        // registration, and the null check above this call is what keeps it safe.
        mRobotServiceBinder = IRemoteRobotService.Stub.asInterface(iBinder);
        try {
            if (mRobotServiceBinder != null) {
                mRobotServiceBinder.registCallback(mPenServiceCallback);
                mRobotServiceBinder.changeReportOptimalPoint(false);
            }
            // Linking to the binder's death lets mPenServiceCallback be notified if the service
            // process dies.
            iBinder.linkToDeath(mPenServiceCallback, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Repeats a requested auto-connect that could not run earlier or did not succeed.
        if (mCallAutoConnected && !mIsConnected) {
            autoConnectDevice();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        UpimeLog.d(TAG, "bleconnection onServiceDisconnected: " + componentName);
        // Clearing both flags stops a rebind from auto-connecting unless autoConnectDevice is
        // called again. The binder reference is kept.
        mCallAutoConnected = false;
        mIsConnected = false;
        try {
            if (mRobotServiceBinder != null) {
                mRobotServiceBinder.changeReportOptimalPoint(false);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        try {
            if (mRobotServiceBinder != null) {
                // Any special mode is exited and the callback unregistered while the binder is
                // still usable, before it is unlinked and dropped.
                int type = mRobotServiceBinder.getCurrentMode();
                // 10: sync mode, 6: OTA update mode
                if (type == 10) {
                    mRobotServiceBinder.exitSyncMode();
                } else if (type == 6) {
                    mRobotServiceBinder.exitOTA();
                }
                if (mPenServiceCallback != null) {
                    mRobotServiceBinder.unRegistCallback(mPenServiceCallback);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (mRobotServiceBinder != null) {
            try {
                // Any exception is caught, so a failed unlink still lets the binder be dropped and
                // the service unbound.
                mRobotServiceBinder.asBinder().unlinkToDeath(mPenServiceCallback, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After this, the binder-based getters return null and the connect calls return false.
            mRobotServiceBinder = null;
            mPenServiceCallback = null;
        }

        try {
            if (mPenService != null && mContext != null) {
                mPenService.unBindRobotPenService(mContext, this);
            }
            if (mPenServiceCallback != null) {
                mPenServiceCallback.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
