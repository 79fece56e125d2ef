// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): the connected pen.
package cn.robotpen.pen.model;

public class RobotDevice {
    private final String address;
    private final String name;
    private final int deviceVersion;
    private final String bleFirmwareVer;

    public RobotDevice(String address, String name, int deviceVersion, String bleFirmwareVer) {
        this.address = address;
        this.name = name;
        this.deviceVersion = deviceVersion;
        this.bleFirmwareVer = bleFirmwareVer;
    }

    public String getAddress() { return address; }
    public String getName() { return name; }
    public int getDeviceVersion() { return deviceVersion; }
    public String getBleFirmwareVerStr() { return bleFirmwareVer; }

    @Override
    public String toString() {
        return name + " " + address;
    }
}
