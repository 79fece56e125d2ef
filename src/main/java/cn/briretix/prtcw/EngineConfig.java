/*
 * Carries the settings an engine is set up with and prints them all on one line for logs.
 */
package cn.briretix.prtcw;

/**
 * How an engine is set up. role 0 broadcaster, 1 audience; channelProfile 3 with video, 2 audio only; the
 * resolutions are presets (0 640x480 ... 7 160x120, 100-106 16:9), overridden by the custom sizes; audioQuality
 * 0 high, other speech; logFile is the engines' log path without its suffix.
 */
public class EngineConfig {
    public int role;
    public int resolution;
    public int audioQuality;
    public int channelProfile;
    public int highResolution;
    /**
     * Starts at preset 2, while every other number starts at 0.
     */
    public int lowResolution = 2;
    public Resolution customHighResolution;
    public Resolution customLowResolution;
    public String logFile;

    @Override
    public String toString() {
        // Custom sizes print through Resolution.toString, so a set size shows as 640x480 and an
        // unset one as null.
        return "EngineConfig{role=" + role + ", resolution=" + resolution + ", audioQuality=" + audioQuality
                + ", channelProfile=" + channelProfile + ", high=" + highResolution + ", low=" + lowResolution
                + ", customHigh=" + customHighResolution + ", customLow=" + customLowResolution + ", logFile=" + logFile + "}";
    }
}
