/*
 * Writes the starting pen into the map of parameters for the board.
 */
package com.briretix.plasoliveclassandroidsdk.view.v2;

import cn.briretix.prtcw.model.User;

import java.util.HashMap;
import java.util.Map;

/** The board's pen choice: the pen a user starts with, handed to Dart in the board's start parameters. */
public class PenSelectPopupWindow {
    public static final String DEFAULT_COLOR_SPEAKER = "#E53935";
    public static final String DEFAULT_COLOR_OTHERS = "#1E88E5";
    public static final int DEFAULT_WIDTH = 3;

    /** Teachers start with a red pen, everyone else with a blue one. */
    public static void setDefaultPen(Map<String, Object> params, int userType) {
        Map<String, Object> pen = new HashMap<>();
        // Assistants get the same colour as speakers; every other user type gets the second
        // colour.
        pen.put("color", userType == User.SPEAKER || userType == User.ASSISTANT ? DEFAULT_COLOR_SPEAKER : DEFAULT_COLOR_OTHERS);
        pen.put("width", DEFAULT_WIDTH);
        // Replaces any "pen" entry already in params, so params must be a mutable map.
        params.put("pen", pen);
    }
}
