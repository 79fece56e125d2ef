/*
 * Keeps the last layout values Dart sent in one process-wide instance so that views can read them
 * later. Each setter overwrites the old value, and every value reads 0 or false until its control
 * arrives.
 */
package cn.briretix.prtcw;

/**
 * The class's layout as Dart reports it: the board (upime) rectangle in pixels (control 2024), the head strip's
 * height (control 37) and whether video marking is on (control 2015). Header tiles keep inside the board.
 */
public class UpimeHelper {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final UpimeHelper sInstance = new UpimeHelper();

    private double upimeLeft, upimeTop, upimeWidth, upimeHeight;
    private double headHeight;
    private boolean supportVideoMark;

    public static UpimeHelper getInstance() {
        return sInstance;
    }

    public void setUpimeRect(double left, double top, double width, double height) {
        upimeLeft = left;
        upimeTop = top;
        upimeWidth = width;
        upimeHeight = height;
    }

    public double getUpimeLeft() { return upimeLeft; }
    public double getUpimeTop() { return upimeTop; }
    public double getUpimeWidth() { return upimeWidth; }
    public double getUpimeHeight() { return upimeHeight; }

    public void setHeadHeight(double headHeight) {
        this.headHeight = headHeight;
    }

    public double getHeadHeight() {
        return headHeight;
    }

    /** Width to height of a video tile. */
    public double standardRatio() {
        // 16 / 9d forces double division, where 16 / 9 would give 1; a tile 90 px high is 160 px
        // wide.
        return 16 / 9d;
    }

    public void setSupportVideoMark(boolean supportVideoMark) {
        this.supportVideoMark = supportVideoMark;
    }

    public boolean supportVideoMark() {
        return supportVideoMark;
    }
}
