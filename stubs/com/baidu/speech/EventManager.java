/* Stand-in for the cloud speech recogniser's (com.baidu.speech) engine handle: not the vendor's SDK. */
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
