/*
 * Sends 4004 with the member's login name; the message carries no direction, only which member.
 */
package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/** [4004, loginName]: fix or unfix a member's tile. */
public class HeaderFixCmd extends BaseCmd {
    public String name;

    @Override
    public List<Object> encode() {
        List<Object> m = new ArrayList<>();
        m.add(4004);
        m.add(name);
        return m;
    }
}
