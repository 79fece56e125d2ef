/*
 * Routes Dart's calls to native subscribers. For each subscription, receiveMessage takes the first
 * key that matches the call and builds a fresh message of that key's class. It runs parseType then
 * parse, and hands the message to the observer. If some observer heard the call but none answered,
 * the result is completed here with success(null). A LifecycleOwner's subscriptions end on
 * ON_DESTROY; other subscriptions last until unsubscribe.
 */
package cn.briretix.bridge.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.briretix.plogger.upime.UpimeLog

import io.flutter.plugin.common.MethodChannel

/**
 * Hands Dart's calls to the native subscribers: each call is read into the message class of the matching key
 * (parseType, then parse) and given to every observer of that key.
 */
object MessageCenter {
    private const val TAG = "MessageCenter"

    private class Subscription(val owner: Any, val observer: MessageObserver, val keys: List<MessageKey>)

    /**
     * Kept in subscription order, which is the order observers are told.
     */
    private val subscriptions = mutableListOf<Subscription>()

    /** An owner with a lifecycle (an activity) loses its subscriptions when it is destroyed. */
    fun subscribe(owner: Any, observer: MessageObserver, vararg keys: MessageKey) {
        subscriptions.add(Subscription(owner, observer, keys.toList()))
        (owner as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Removes, by identity, every subscription of this owner, including those from
                    // other subscribe calls.
                    subscriptions.removeAll { it.owner === owner }
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun unsubscribe(observer: MessageObserver) {
        // Removes every subscription of this observer, whatever its owner.
        subscriptions.removeAll { it.observer === observer }
    }

    /** A message built here is handed on as if Dart had sent it. */
    fun simulateReceiveMessage(message: Message) {
        // The reply goes to a plain MessageResult, so it is only logged.
        receiveMessage(message.method, message.params, MessageResult())
    }

    /** True when some subscriber heard the call. */
    fun receiveMessage(method: String, params: Any?, result: MethodChannel.Result): Boolean {
        var heard = false
        var answered = false
        // Iterates over a copy, so an observer may subscribe or unsubscribe while being told.
        for (subscription in subscriptions.toList()) {
            val key = subscription.keys.firstOrNull { it.matches(method, params) } ?: continue
            // A call that fails to read is skipped for this subscriber only, and does not count as
            // heard.
            val message = read(key, method, params) ?: continue
            heard = true
            if (subscription.observer.onMessage(message, result)) answered = true
        }
        // Makes sure Dart's call gets an answer; an observer that returns true has to answer the
        // result itself.
        if (heard && !answered) result.success(null)
        return heard
    }

    private fun read(key: MessageKey, method: String, params: Any?): Message? = try {
        // Each message class needs a public (String, Any) constructor. Without one, reflection
        // throws and read returns null.
        val message = key.messageClass.getConstructor(String::class.java, Any::class.java).newInstance(method, params)
        message.parseType()
        message.parse()
        message
    } catch (e: Exception) {
        UpimeLog.e(TAG, "cannot read $method $params: $e")
        null
    }
}
