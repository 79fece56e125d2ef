/* Stand-in for the speech-scoring engine's (com.stkouyu) recording callbacks: not the vendor's SDK. */
package com.stkouyu.listener;

public interface OnRecorderListener {
    void onStart();

    void onStartRecordFail(String msg);

    void onPause();

    void onTick(long time, double equ);

    void onRecordEnd();

    void onRecording(int vad_status, int sound_intensity);

    void onScore(String result);
}
