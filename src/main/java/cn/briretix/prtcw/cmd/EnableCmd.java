/*
 * Encodes id, then status, after the command id from cmdId; subclasses override cmdId to reuse
 * this layout.
 */
package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/** [4001, loginName, status]: turn on a member's mic (1), writing (2) or camera (0x04 / 0x20). */
public class EnableCmd extends BaseCmd {
    /**
     * The member's login name; it is sent as is, even when null.
     */
    public String id;
    public int status;

    protected int cmdId() {
        return 4001;
    }

    @Override
    public List<Object> encode() {
        List<Object> m = new ArrayList<>();
        m.add(cmdId());
        m.add(id);
        m.add(status);
        return m;
    }
}
