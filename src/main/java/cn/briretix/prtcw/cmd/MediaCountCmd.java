/*
 * Builds a new MediaCount from a 2004 control every time one is asked for.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.MediaCount;

import java.util.List;

/** [2004, audio, video, screen, small?]: the streams open in the class. */
public class MediaCountCmd extends ParsedCmd {
    public MediaCountCmd(List<Object> message) {
        super(message);
    }

    public MediaCount getMediaCount() {
        MediaCount c = new MediaCount();
        c.audio = intAt(message, 1);
        c.video = intAt(message, 2);
        c.screen = intAt(message, 3);
        // small is optional, so a four-element message leaves it at 0.
        if (message.size() > 4) {
            c.small = intAt(message, 4);
        }
        return c;
    }
}
