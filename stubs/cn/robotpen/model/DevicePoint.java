// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): one pen point, with the writing
// area of the pen model that made it.
package cn.robotpen.model;

import cn.robotpen.model.symbol.DeviceType;

public class DevicePoint {
    private int deviceType;
    private int x, y, pressure;
    private byte state;

    public static DevicePoint obtain(int deviceType, int x, int y, int pressure, byte state) {
        DevicePoint p = new DevicePoint();
        p.deviceType = deviceType;
        p.x = x;
        p.y = y;
        p.pressure = pressure;
        p.state = state;
        return p;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public float getWidth() {
        DeviceType t = DeviceType.of(deviceType);
        return t == null ? 0 : t.width;
    }

    public float getHeight() {
        DeviceType t = DeviceType.of(deviceType);
        return t == null ? 0 : t.height;
    }
}
