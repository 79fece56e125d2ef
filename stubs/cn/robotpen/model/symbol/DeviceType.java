// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): pen models and the size of
// their writing area in device units.
package cn.robotpen.model.symbol;

public enum DeviceType {
    P1(1, 17600, 12500),
    X8(14, 22600, 16650);

    private final int value;
    public final int width;
    public final int height;

    DeviceType(int value, int width, int height) {
        this.value = value;
        this.width = width;
        this.height = height;
    }

    public int getValue() {
        return value;
    }

    public static DeviceType of(int value) {
        for (DeviceType t : values()) {
            if (t.value == value) return t;
        }
        return null;
    }
}
