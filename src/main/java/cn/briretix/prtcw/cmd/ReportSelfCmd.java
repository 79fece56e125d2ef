/*
 * Parses the one user of a 2014 control and sets isSelf to true, whatever its map says.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.User;

import java.util.List;
import java.util.Map;

/** [2014, user]: who the local user is. */
public class ReportSelfCmd extends ParsedCmd {
    public ReportSelfCmd(List<Object> message) {
        super(message);
    }

    public User getUser() {
        User u = User.fromMap((Map<?, ?>) message.get(1));
        u.isSelf = true;
        return u;
    }
}
