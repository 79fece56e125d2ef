/*
 * Default reply handler for calls sent to Dart. Every outcome is written to the upime log and
 * otherwise dropped, and subclasses such as TimeoutRequestResult call through to it.
 */
package cn.briretix.bridge.msg

import com.briretix.plogger.upime.UpimeLog

import io.flutter.plugin.common.MethodChannel

/** Dart's reply to a message or request sent to it; by default only logged. */
open class MessageResult : MethodChannel.Result {
    override fun success(result: Any?) {
        UpimeLog.d(TAG, "success $result")
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        UpimeLog.w(TAG, "error $errorCode $errorMessage")
    }

    /**
     * Dart had no handler for the method; logged as a warning, like an error.
     */
    override fun notImplemented() {
        UpimeLog.w(TAG, "notImplemented")
    }

    companion object {
        private const val TAG = "MessageResult"
    }
}
