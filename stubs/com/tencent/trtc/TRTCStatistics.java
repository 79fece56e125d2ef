// Stand-in for the TRTC SDK (an RTC cloud; host, not rebuilt): call statistics.
package com.tencent.trtc;

/**
 * The SDK's statistics have many more fields, including per-user lists.
 */
public class TRTCStatistics {
    public int appCpu;
    public int systemCpu;
    public int rtt;
    public int upLoss;
    public int downLoss;
}
