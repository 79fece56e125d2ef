/*
 * Both methods are called on the connection's event loop thread; onMessageResponse receives each
 * raw line as a String before it is parsed.
 */
package com.xy.basics.GameNettySocket;

/**
 * Hears the game connection: each text message from the server, and the connection state
 * (GameNettyClient.STATUS_CONNECT_SUCCESS, _CLOSED, _ERROR).
 */
public interface GameNettyListener {

    void onMessageResponse(Object msg);

    void onServiceStatusConnectChanged(int statusCode);
}
