/*
 * Multiplies each coordinate by the screen density each time it is read.
 */
package cn.briretix.prtcw.cmd;

import android.content.Context;

import java.util.List;

/** [2024, left, top, width, height]: the board's rectangle in Flutter's logical pixels, kept here in pixels. */
public class UpimeRectCmd extends ParsedCmd {
    private final float density;

    public UpimeRectCmd(Context context, List<Object> message) {
        super(message);
        // Without a context the density is 1, so values stay in logical pixels; at density 2.0 a
        // width of 300 reads as 600.
        density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
    }

    public double getLeft() { return doubleAt(message, 1) * density; }
    public double getTop() { return doubleAt(message, 2) * density; }
    public double getWidth() { return doubleAt(message, 3) * density; }
    public double getHeight() { return doubleAt(message, 4) * density; }
}
