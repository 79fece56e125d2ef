/*
 * Reads the head strip height at index 1 as a double, so an integer value works too.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

/** [37, height]: the height of the head strip in pixels. */
public class HeadHeightCmd extends ParsedCmd {
    public HeadHeightCmd(List<Object> message) {
        super(message);
    }

    public double getHeight() {
        return doubleAt(message, 1);
    }
}
