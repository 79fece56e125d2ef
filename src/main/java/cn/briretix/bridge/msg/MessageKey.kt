/*
 * Identifies a subscription by method name and message class. Subclasses such as CtrlMessageKey
 * override matches to look into the params too.
 */
package cn.briretix.bridge.msg

/** Which of Dart's calls a subscriber hears (by method), and the message class that the call is read into. */
open class MessageKey @JvmOverloads constructor(
    val method: String,
    val messageClass: Class<out Message> = Message::class.java
) {
    open fun matches(method: String, params: Any?): Boolean = method == this.method

    /**
     * Compares the runtime class as well, so a plain key and a CtrlMessageKey on "control" are
     * never equal.
     */
    override fun equals(other: Any?): Boolean =
        other is MessageKey && other.javaClass == javaClass && other.method == method && other.messageClass == messageClass

    override fun hashCode(): Int = method.hashCode() * 31 + messageClass.hashCode()
}
