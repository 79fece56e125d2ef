/*
 * Callback for PcmToWavUtil, called synchronously and only after a successful write.
 */
package com.xy.basics.workjichu;

/** Told the path of the WAV file once PcmToWavUtil has written it. */
public interface PcmToWavListener {
    void convertFinished(String wavPath);
}
