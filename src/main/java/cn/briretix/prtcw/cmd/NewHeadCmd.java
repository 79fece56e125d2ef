/*
 * Turns each element after the id into a new User through User.fromMap on every call.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** [2010, user, user, ...]: members whose tiles are shown; each user is a map (see User). */
public class NewHeadCmd extends ParsedCmd {
    public NewHeadCmd(List<Object> message) {
        super(message);
    }

    public List<User> getUsers() {
        List<User> users = new ArrayList<>();
        for (int i = 1; i < message.size(); i++) {
            // A non-map element throws ClassCastException, and a message holding only the id gives
            // an empty list.
            users.add(User.fromMap((Map<?, ?>) message.get(i)));
        }
        return users;
    }
}
