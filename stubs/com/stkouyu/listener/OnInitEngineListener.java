/* Stand-in for the speech-scoring engine's (com.stkouyu) init callback: not the vendor's SDK. */
package com.stkouyu.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed(String msg);
}
