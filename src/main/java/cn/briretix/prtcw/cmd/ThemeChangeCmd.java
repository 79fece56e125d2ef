/*
 * Accepts the dark flag as either a Boolean or a number.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

/** [2017, dark]: the class's theme is dark (true or 1) or light. */
public class ThemeChangeCmd extends ParsedCmd {
    public ThemeChangeCmd(List<Object> message) {
        super(message);
    }

    public boolean isDark() {
        Object v = message.get(1);
        // A number such as 2 reads as dark; null throws NullPointerException and a string throws
        // ClassCastException.
        return v instanceof Boolean ? (Boolean) v : ((Number) v).intValue() != 0;
    }
}
