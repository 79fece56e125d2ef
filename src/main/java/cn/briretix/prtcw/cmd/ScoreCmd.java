/*
 * Holds one login name and encodes it after 4005; nothing is ever parsed into this command.
 */
package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/** [4005, loginName]: open the scoring of a member. */
public class ScoreCmd extends BaseCmd {
    private final String loginName;

    public ScoreCmd(String loginName) {
        this.loginName = loginName;
    }

    @Override
    public List<Object> encode() {
        List<Object> m = new ArrayList<>();
        m.add(4005);
        m.add(loginName);
        return m;
    }
}
