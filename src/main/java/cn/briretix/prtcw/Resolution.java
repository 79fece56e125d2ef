/*
 * A mutable pair of width and height that prints as, for example, 1280x720.
 */
package cn.briretix.prtcw;

/**
 * A video size in pixels.
 */
public class Resolution {
    public int width;
    public int height;

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
