/*
 * Reads the grouping type and the video-marking flag from a 2015 control by position.
 */
package cn.briretix.prtcw.cmd;

import java.util.List;

/** [2015, groupType, videoMark]: the class's grouping (1 discussion groups) and whether videos can be marked. */
public class ClassInfoCmd extends ParsedCmd {
    public ClassInfoCmd(List<Object> message) {
        super(message);
    }

    public int getGroupType() {
        return intAt(message, 1);
    }

    public boolean isSupportVideoMark() {
        // A missing third element, or anything other than Boolean true (including 1), reads as
        // false.
        return message.size() > 2 && Boolean.TRUE.equals(message.get(2));
    }
}
