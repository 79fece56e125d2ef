// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): a pen found by a scan.
package cn.robotpen.model.entity;

import android.bluetooth.BluetoothDevice;

import cn.robotpen.pen.service.RobotRemotePenService;

public class DeviceEntity {
    private final String address;
    private final String name;

    public DeviceEntity(BluetoothDevice device) {
        address = device.getAddress();
        name = RobotRemotePenService.nameOf(address);
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
