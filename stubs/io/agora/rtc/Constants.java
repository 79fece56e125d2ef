// Stand-in for the Agora RTC SDK (an RTC cloud; host, not rebuilt): the constants the engines use.
package io.agora.rtc;

public class Constants {
    public static final int AUDIO_PROFILE_MUSIC_STANDARD = 2;
    /**
     * Agora defines AUDIO_SCENARIO_EDUCATION as 2, but this stub gives it 1.
     */
    public static final int AUDIO_SCENARIO_EDUCATION = 1;
    public static final int AUDIO_SCENARIO_GAME_STREAMING = 3;
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int CONNECTION_STATE_DISCONNECTED = 1;
    public static final int CONNECTION_STATE_CONNECTING = 2;
    public static final int CONNECTION_STATE_CONNECTED = 3;
    public static final int CONNECTION_STATE_RECONNECTING = 4;
    public static final int CONNECTION_STATE_FAILED = 5;
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;
    public static final int VIDEO_MIRROR_MODE_AUTO = 0;
    public static final int VIDEO_MIRROR_MODE_ENABLED = 1;
    public static final int VIDEO_MIRROR_MODE_DISABLED = 2;
    public static final int VIDEO_STREAM_HIGH = 0;
    public static final int VIDEO_STREAM_LOW = 1;
}
