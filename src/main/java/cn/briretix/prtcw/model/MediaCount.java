/*
 * Counts the open streams and says whether the cap has been reached.
 */
package cn.briretix.prtcw.model;

/**
 * The streams open in the class (control 2004): audio, video, screen shares and small boards.
 */
public class MediaCount {
    /** The class's cap on open audio, video and screen streams together. */
    public static final int MAX_MEDIA_COUNT = 6;

    public int audio;
    public int video;
    public int screen;
    public int small;

    public boolean isFull() {
        // Small boards are not counted against the cap; audio 3, video 2 and screen 1 add up to 6
        // and are full.
        return audio + video + screen >= MAX_MEDIA_COUNT;
    }
}
