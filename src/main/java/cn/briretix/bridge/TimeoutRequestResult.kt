/*
 * Answers a request to Dart at most once. Construction starts a main-thread timer, and whichever
 * comes first, success/error or the timer, sets done and turns the other into a no-op.
 */
package cn.briretix.bridge

import android.os.Handler
import android.os.Looper

import cn.briretix.bridge.msg.MessageResult

/** A reply to a request that gives up after timeoutMillis: onTimeout runs once unless Dart answered first. */
open class TimeoutRequestResult(timeoutMillis: Long) : MessageResult() {
    private val handler = Handler(Looper.getMainLooper())
    private var done = false
    /**
     * Runs on the main looper; the done check stops it if an answer came first.
     */
    private val timeout = Runnable {
        if (!done) {
            done = true
            onTimeout()
        }
    }

    init {
        // The timer starts when the object is constructed, not when the request is sent.
        handler.postDelayed(timeout, timeoutMillis)
    }

    private fun finish(): Boolean {
        if (done) return false
        done = true
        // Removing the callback keeps onTimeout from firing later.
        handler.removeCallbacks(timeout)
        return true
    }

    override fun success(result: Any?) {
        if (finish()) super.success(result)
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        if (finish()) super.error(errorCode, errorMessage, errorDetails)
    }

    open fun onTimeout() {
    }
}
