/*
 * Encodes a toast request as 4006 followed by a type, normally one of the constants here.
 */
package cn.briretix.prtcw.cmd;

import java.util.ArrayList;
import java.util.List;

/** [4006, type]: Dart shows the toast of that type. */
public class ToastCmd extends BaseCmd {
    /**
     * Types run from 1 to 5, but the constructor accepts any int, so an unknown type reaches Dart
     * as is.
     */
    public static final int TOAST_TYPE_MEDIACOUNT = 1;
    public static final int TOAST_TYPE_LIMITVIDEOWALL = 2;
    public static final int TOAST_TYPE_LIMITSINGLEAUDIOCONNECT = 3;
    public static final int TOAST_TYPE_HEAD_LIMIT_ZOOM_IN_NEW_SCREEN = 4;
    public static final int TOAST_TYPE_HEAD_LIMIT_DRAG_IN_NEW_SCREEN = 5;

    private final int type;

    public ToastCmd(int type) {
        this.type = type;
    }

    @Override
    public List<Object> encode() {
        List<Object> m = new ArrayList<>();
        m.add(4006);
        m.add(type);
        return m;
    }
}
