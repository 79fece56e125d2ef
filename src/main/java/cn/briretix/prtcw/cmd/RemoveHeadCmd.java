/*
 * Collects the login names after the id into a new list on every call.
 */
package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/** [2012, loginName, ...]: members whose tiles go. */
public class RemoveHeadCmd extends ParsedCmd {
    public RemoveHeadCmd(List<Object> message) {
        super(message);
    }

    public List<String> getUserIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 1; i < message.size(); i++) {
            // Each element must be a String or null; a number throws ClassCastException.
            ids.add((String) message.get(i));
        }
        return ids;
    }
}
