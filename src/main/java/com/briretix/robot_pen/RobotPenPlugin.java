/*
 * Bridges a robot pen's Bluetooth connection to Flutter over the "robot_pen" method channel: Dart
 * calls arrive in onMethodCall and are forwarded to a BleConnection, while pen callbacks and
 * system Bluetooth broadcasts are pushed back to Dart with invokeMethod. The channel and the
 * Bluetooth broadcast receiver live from engine attach to engine detach. The BleConnection exists
 * only while an activity is attached, so pen commands are ignored before then. A single shared
 * state code (0 off, 1 on, 2 location permission missing) is recomputed by the channel handler,
 * the receiver and the permission callback, and each reports it as "bluetoothOpenOrNot".
 */
package com.briretix.robot_pen;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import cn.robotpen.model.entity.DeviceEntity;
import cn.robotpen.pen.model.RobotDevice;

import com.briretix.plogger.upime.UpimeLog;
import com.briretix.robot.BleConnection;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class RobotPenPlugin implements
        FlutterPlugin,
        MethodChannel.MethodCallHandler,
        ActivityAware {
    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    private Activity mActivity;
    /**
     * State codes sent to Dart under the "bluetooth" key; the receiver below writes the literals 1
     * and 0, which must stay equal to these values.
     */
    private static int BLUETOOTH_NOT_OPEN = 0;
    private static int BLUETOOTH_OPENED = 1;
    private static int BLUETOOTH_NOT_GRAND = 2;
    /**
     * Last state code computed, shared by the channel handler, the device callback and the
     * broadcast receiver.
     */
    private int mBluetoothState = BLUETOOTH_NOT_OPEN;
    /**
     * Null until an activity attaches and again after it detaches; every use checks for null.
     */
    private BleConnection mBleConnection;
    private Context mContext;
    private IntentFilter statusFilter;

    /// The MethodChannel that will the communication between Flutter and native Android
    private MethodChannel mMethodChannel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        UpimeLog.d(TAG, "onAttachedToEngine.");
        mMethodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "robot_pen");
        mMethodChannel.setMethodCallHandler(this);
        mContext = flutterPluginBinding.getApplicationContext();

        // The receiver is registered with the application context, so it outlives activity changes
        // and must be unregistered in onDetachedFromEngine.
        statusFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(mStatusReceiver, statusFilter);

        // A missing location permission takes precedence over the adapter state, so a phone with
        // Bluetooth on but no permission reports 2, not 1.
        if (!isLocationEnabled()) {
            mBluetoothState = BLUETOOTH_NOT_GRAND;
        } else if (!isBluetoothOpened()) {
            mBluetoothState = BLUETOOTH_NOT_OPEN;
        } else {
            mBluetoothState = BLUETOOTH_OPENED;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("bluetooth", mBluetoothState);
        mMethodChannel.invokeMethod("bluetoothOpenOrNot", params);
        UpimeLog.d(TAG, "Bluetooth is: " + mBluetoothState);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if (call.method.equals("scanDeviceAll")) {
            if (mBleConnection != null) {
                mBleConnection.startScan();
            }
            result.success(null);
        } else if (call.method.equals("autoConnect")) {
            if (mBleConnection != null) {
                mBleConnection.autoConnectDevice();
            }
            result.success(null);
        } else if (call.method.equals("stopScanDevice")) {
            if (mBleConnection != null) {
                mBleConnection.stopScan();
            }
            result.success(null);
        } else if (call.method.equals("connectDevice")) {
            // The argument must be the device address string reported earlier as "uuid" in
            // "findNewDevice".
            String deviceUuid = (String) call.arguments;
            boolean bConnecting = false;
            if (mBleConnection != null) {
                bConnecting = mBleConnection.connectDevice(deviceUuid);
            }
            // Reports false both when no connection exists and when BleConnection refuses the
            // request.
            result.success(bConnecting);
        } else if (call.method.equals("disconnectDevice")) {
            if (mBleConnection != null) {
                mBleConnection.disConnectDevice();
            }
            result.success(null);
        } else if (call.method.equals("getBluetoothState")) {
            if (!isLocationEnabled()) {
                mBluetoothState = BLUETOOTH_NOT_GRAND;
            } else if (!isBluetoothOpened()) {
                mBluetoothState = BLUETOOTH_NOT_OPEN;
            } else {
                mBluetoothState = BLUETOOTH_OPENED;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("bluetooth", mBluetoothState);
            mMethodChannel.invokeMethod("bluetoothOpenOrNot", params);
            UpimeLog.d(TAG, "Get bluetooth is: " + mBluetoothState);
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        UpimeLog.d(TAG, "onDetachedFromEngine...");
        mMethodChannel.setMethodCallHandler(null);
        // mStatusReceiver is set by its field initializer, so in practice this depends only on the
        // engine having attached and set mContext.
        if (mContext != null && mStatusReceiver != null) {
            mContext.unregisterReceiver(mStatusReceiver);
        }
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        UpimeLog.d(TAG, "onAttachedToActivity.");
        mActivity = binding.getActivity();
        startBleService();
    }

    /**
     * Nothing is torn down here; the connection is rebuilt on the new activity when it reattaches.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
        UpimeLog.d(TAG, "onDetachedFromActivityForConfigChanges.");
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        UpimeLog.d(TAG, "onReattachedToActivityForConfigChanges.");
        // The old connection is destroyed first because startBleService overwrites the field,
        // which would otherwise leave the previous connection and its service binding alive.
        stopBleService();
        mActivity = binding.getActivity();
        startBleService();
    }

    @Override
    public void onDetachedFromActivity() {
        UpimeLog.d(TAG, "onDetachedFromActivity.");
        stopBleService();
        mActivity = null;
    }

    /**
     * Receives pen events from BleConnection and forwards each one to Dart as a channel call,
     * converting values to plain map entries.
     */
    private BleConnection.ICallBackDevice callBackDevice = new BleConnection.ICallBackDevice() {
        @Override
        public void callBackAddr(DeviceEntity deviceEntity) {
            UpimeLog.d(TAG, deviceEntity.getName() + "  callBackAddr : " + deviceEntity.getAddress());
            Map<String, Object> params = new HashMap<>();
            // Reported names go through getDeviceName, so a pen named "X8E-A5" appears with an
            // address suffix that tells identical models apart.
            params.put("name", getDeviceName(deviceEntity.getAddress(), deviceEntity.getName()));
            params.put("uuid", deviceEntity.getAddress());
            mMethodChannel.invokeMethod("findNewDevice", params);
        }

        @Override
        public void widthAndHeightChanged(float width, float height) {
            if (mBleConnection == null) {
                UpimeLog.e(TAG, "widthAndHeightChanged bleConnection is null.");
                return;
            }
            RobotDevice device = mBleConnection.getConnectedDevice();
            Map<String, Object> params = new HashMap<>();
            // Orders the dimensions so width is always the larger, whatever orientation the pen
            // reports; for example 100 by 200 becomes width 200, height 100.
            float real_width = width > height ? width : height;
            float real_height = width > height ? height : width;
            UpimeLog.d(TAG, "widthAndHeightChanged: " + real_width + " --- " + real_height);
            if (device != null) {
                params.put("name", getDeviceName(device.getAddress(), device.getName()));
                params.put("uuid", device.getAddress());
                // The battery level is sent as the string form of the value from
                // getALLBatteryType, not as a number.
                params.put("battery", mBleConnection.getDeviceBattery().getALLBatteryType().toString());
                // Casting truncates toward zero, so 150.9 becomes 150.
                params.put("width", (int) real_width);
                params.put("height", (int) real_height);
                mMethodChannel.invokeMethod("deviceInfoReady", params);
            } else {
                UpimeLog.e(TAG, "getConnectedDevice is null.");
            }
        }

        @Override
        public void deviceStateChanged(String uuid, int status) {
            Map<String, Object> params = new HashMap<>();
            params.put("uuid", uuid);
            params.put("state", status);
            mMethodChannel.invokeMethod("deviceStateChanged", params);
        }

        @Override
        public void pointChanged(double x, double y, int status, double pressure) {
            Map<String, Object> params = new HashMap<>();
            params.put("state", status);
            // Pressure and coordinates are truncated to ints, so fractional precision from the pen
            // is lost before it reaches Dart.
            params.put("pressure", (int) pressure);
            params.put("x", (int) x);
            params.put("y", (int) y);
            mMethodChannel.invokeMethod("penOriginPointChanged", params);
        }

        @Override
        public void onPermissionChanged(boolean locationPermission) {
            // The permission flag comes from BleConnection instead of being rechecked here, but it
            // yields the same three codes as the other state checks.
            if (!locationPermission) {
                mBluetoothState = BLUETOOTH_NOT_GRAND;
            } else if (!isBluetoothOpened()) {
                mBluetoothState = BLUETOOTH_NOT_OPEN;
            } else {
                mBluetoothState = BLUETOOTH_OPENED;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("bluetooth", mBluetoothState);
            mMethodChannel.invokeMethod("bluetoothOpenOrNot", params);
            UpimeLog.d(TAG, "onPermissionChanged: " + mBluetoothState);
        }
    };

    private BroadcastReceiver mStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registers only ACTION_STATE_CHANGED, so that is the only action expected
            // here.
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 监听蓝牙开关状态改变
                    int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    UpimeLog.d(TAG, "Bluetooth status: " + bluetoothState);
                    // Intermediate states such as turning on or off match neither case and keep
                    // the previous code.
                    switch (bluetoothState) {
                        case BluetoothAdapter.STATE_ON:
                            mBluetoothState = 1;
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            mBluetoothState = 0;
                            break;
                    }
                    break;
            }

            // Runs after the adapter update so a missing permission overrides it; for example
            // STATE_ON without location permission reports 2.
            if (!isLocationEnabled()) {
                mBluetoothState = BLUETOOTH_NOT_GRAND;
            }
            if (mMethodChannel != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("bluetooth", mBluetoothState);
                mMethodChannel.invokeMethod("bluetoothOpenOrNot", params);
            } else {
                UpimeLog.e(TAG, "mMethodChannel is null.");
            }
        }
    };

    private void startBleService() {
        // The connection is tied to the current activity, so it must be rebuilt whenever the
        // activity changes.
        mBleConnection = new BleConnection(mActivity);
        // Registers the callback object above so pen events flow back to Dart.
        mBleConnection.addCallBackDevice(callBackDevice);
        // BleConnection binds the pen service itself, and unbinds it in onDestroy.
    }

    private void stopBleService() {
        UpimeLog.i(TAG, "stopBleService.");
        // Tears down the connection, which unbinds the service. Clearing the field afterwards makes
        // later channel calls no-ops until an activity attaches again.
        if (mBleConnection != null)
            mBleConnection.onDestroy();
        mBleConnection = null;
    }

    private String getDeviceName(String uuid, String name) {
        // Keeps the first 8 characters of the address; an address of 8 characters or fewer leaves
        // the suffix empty, giving "X8E-A5_".
        String uuidabr = "";
        if (!TextUtils.isEmpty(uuid) && uuid.length() > 8) {
            uuidabr = uuid.substring(0, 8);
        }
        String devicename = name;
        // Only that one model name is changed, ignoring case; for address "AA:BB:CC:DD:EE:FF" it
        // becomes "X8E-A5_AA:BB:CC", and all other names pass through unchanged.
        if (!TextUtils.isEmpty(name) && "X8E-A5".equalsIgnoreCase(name)) {
            devicename = devicename + "_" + uuidabr;
        }
        return devicename;
    }

    public boolean isLocationEnabled() {
        // Needs both fine and coarse location granted; the non-short-circuit & still checks both,
        // and the result is the same as with &&.
        return checkPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                & checkPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean isBluetoothOpened() {
        // Reads the default adapter on every call instead of caching it, so it always reflects the
        // current switch position.
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    private boolean checkPermissionGranted(String permission) {
        // Checks against this process's own pid and uid through the application context, so the
        // result does not depend on an activity being attached.
        int result = PermissionChecker.checkPermission(mContext, permission, android.os.Process.myPid(), android.os.Process.myUid(), mContext.getPackageName());
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
