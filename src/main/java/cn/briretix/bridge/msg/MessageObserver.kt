/*
 * Callback given the parsed message and Dart's result. If every observer returns false,
 * MessageCenter answers success(null).
 */
package cn.briretix.bridge.msg

import io.flutter.plugin.common.MethodChannel

/** Hears the messages it subscribed to; true when it answered the result. */
fun interface MessageObserver {
    fun onMessage(message: Message, result: MethodChannel.Result): Boolean
}
