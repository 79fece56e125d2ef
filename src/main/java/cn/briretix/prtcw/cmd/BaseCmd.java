/*
 * Base of every control command: each one encodes itself as a list. The helpers read a number at a
 * position of an incoming list.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

/**
 * A control message between Dart and the native views: a list whose first element is the command id. Commands
 * parsed from Dart keep the message they came in; commands built here encode their fields.
 */
public abstract class BaseCmd {
    /**
     * Every command starts with 2 unless a caller changes it.
     */
    public int sendType = 2;

    public abstract List<Object> encode();

    static int intAt(List<Object> message, int index) {
        // Reads through Number, so Integer, Long and Double all work; a missing index or a
        // non-number throws.
        return ((Number) message.get(index)).intValue();
    }

    static double doubleAt(List<Object> message, int index) {
        return ((Number) message.get(index)).doubleValue();
    }
}
