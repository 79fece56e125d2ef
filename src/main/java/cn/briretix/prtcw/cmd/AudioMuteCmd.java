/*
 * Builds a three-element mute command from a fixed code, a login name and a value, in that order.
 */
package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/** [code, loginName, status2]: mute (4010) or hear again (4011) a member in this classroom; Dart answers with 2011. */
public class AudioMuteCmd extends BaseCmd {
    public enum MuteCode {
        ENA_MUTE_CODE(4010),
        DIS_MUTE_CODE(4011);

        /**
         * encode sends this wire id, 4010 or 4011, not the enum's ordinal.
         */
        public final int id;

        MuteCode(int id) {
            this.id = id;
        }
    }

    private final MuteCode code;
    private final String loginName;
    /**
     * Sent exactly as given; nothing here checks it against the code.
     */
    private final int value;

    public AudioMuteCmd(MuteCode code, String loginName, int value) {
        this.code = code;
        this.loginName = loginName;
        this.value = value;
    }

    @Override
    public List<Object> encode() {
        List<Object> m = new ArrayList<>();
        m.add(code.id);
        m.add(loginName);
        m.add(value);
        return m;
    }
}
