/*
 * Receives the result of joining a channel: success, or a failure code.
 */
package cn.briretix.prtcw;

/**
 * The outcome of joining a channel.
 */
public interface IChannelListener {
    void onSuccess();

    void onFailed(int code);
}
