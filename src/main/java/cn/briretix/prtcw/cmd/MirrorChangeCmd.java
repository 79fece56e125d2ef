/*
 * Carries the own-video mirror flag, parsed from Dart or built here, and encodes it as a
 * two-element list.
 */
package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/** [3003, mirror]: the own video is mirrored (1) or not (0). */
public class MirrorChangeCmd extends BaseCmd {
    public static final int ID = 3003;
    private final int mirror;

    public MirrorChangeCmd(List<Object> message) {
        // Any number is kept as is; a 2 is not turned into 1.
        mirror = intAt(message, 1);
    }

    public MirrorChangeCmd(int mirror) {
        this.mirror = mirror;
    }

    public int getMirror() {
        return mirror;
    }

    @Override
    public List<Object> encode() {
        List<Object> m = new ArrayList<>();
        m.add(ID);
        m.add(mirror);
        return m;
    }
}
