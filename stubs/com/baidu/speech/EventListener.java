/* Stand-in for the cloud speech recogniser's (com.baidu.speech) event callback: not the vendor's SDK. */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
