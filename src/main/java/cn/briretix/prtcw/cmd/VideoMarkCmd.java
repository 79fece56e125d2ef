/*
 * Encodes 4007 followed by the media uid and login name, both strings set by the caller and sent
 * even if null.
 */
package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/** [4007, media uid, loginName]: mark a member's video. */
public class VideoMarkCmd extends BaseCmd {
    public String uid;
    public String loginName;

    @Override
    public List<Object> encode() {
        List<Object> m = new ArrayList<>();
        m.add(4007);
        m.add(uid);
        m.add(loginName);
        return m;
    }
}
