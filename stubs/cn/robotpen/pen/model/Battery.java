// Stand-in for the robot pen vendor library (a BLE pen device; host, not rebuilt): the pen's battery level.
package cn.robotpen.pen.model;

public class Battery {
    private final int percent;

    public Battery(int percent) {
        this.percent = percent;
    }

    /** The charge in percent. */
    public Integer getALLBatteryType() {
        return percent;
    }
}
