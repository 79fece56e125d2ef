/*
 * Carries a tile's position both ways. The list constructor parses one from Dart, the model
 * constructor wraps one built here, and encode writes the same six-element layout either way.
 */
package cn.briretix.prtcw.cmd;

import cn.briretix.prtcw.model.HeaderLocation;

import java.util.ArrayList;
import java.util.List;

/** [2013, uid, left, top, width, height]: where a tile stands outside the strip, in pixels; both ways. */
public class HeaderLocCmd extends BaseCmd {
    public static final int ID = 2013;
    private final HeaderLocation location;

    public HeaderLocCmd(List<Object> message) {
        // Elements 1 to 5 must all be present and numeric or parsing throws; the uid is cut to an
        // int.
        location = new HeaderLocation(intAt(message, 1));
        location.left = doubleAt(message, 2);
        location.top = doubleAt(message, 3);
        location.width = doubleAt(message, 4);
        location.height = doubleAt(message, 5);
    }

    public HeaderLocCmd(HeaderLocation location) {
        // The location is held by reference, so later changes to it appear in encode.
        this.location = location;
    }

    public HeaderLocation getLocation() {
        return location;
    }

    @Override
    public List<Object> encode() {
        List<Object> m = new ArrayList<>();
        m.add(ID);
        m.add(location.uid);
        m.add(location.left);
        m.add(location.top);
        m.add(location.width);
        m.add(location.height);
        return m;
    }
}
