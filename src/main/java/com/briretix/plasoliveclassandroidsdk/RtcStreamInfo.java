/*
 * A plain data holder; playRtcStream uses uid to find the tile and video to decide whether the
 * picture is shown.
 */
package com.briretix.plasoliveclassandroidsdk;

/** One stream that the legacy classroom's page asks to play (JSON from the page): whose, with audio and/or video. */
public class RtcStreamInfo {
    public String uid;
    public boolean audio;
    public boolean video;
}
