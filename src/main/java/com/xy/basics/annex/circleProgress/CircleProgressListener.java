/*
 * Callback that receives the CircleProgress whose progress has ended.
 */
package com.xy.basics.annex.circleProgress;

public interface CircleProgressListener {
    void progressEnd(CircleProgress circleProgress);
}
