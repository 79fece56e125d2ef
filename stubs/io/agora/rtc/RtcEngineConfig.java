// Stand-in for the Agora RTC SDK (an RTC cloud; host, not rebuilt): engine creation settings.
package io.agora.rtc;

import android.content.Context;

public class RtcEngineConfig {
    public String mAppId;
    public Context mContext;
    public IRtcEngineEventHandler mEventHandler;
    public LogConfig mLogConfig;

    public static class LogConfig {
        public String filePath;
    }
}
