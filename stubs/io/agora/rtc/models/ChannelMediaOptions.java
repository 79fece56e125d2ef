// Stand-in for the Agora RTC SDK (an RTC cloud; host, not rebuilt): what is published and subscribed on join.
package io.agora.rtc.models;

public class ChannelMediaOptions {
    public boolean autoSubscribeAudio = true;
    public boolean autoSubscribeVideo = true;
    public boolean publishLocalAudio = true;
    public boolean publishLocalVideo = true;
}
