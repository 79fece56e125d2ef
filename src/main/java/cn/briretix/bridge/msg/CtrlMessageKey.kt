/*
 * Narrows a MessageKey on the "control" method to one numeric type, so MessageCenter routes [3001,
 * true] only to a 3001 key.
 */
package cn.briretix.bridge.msg

/** A "control" call of one type (element 0 of its message list), read into a CTMessage class. */
class CtrlMessageKey @JvmOverloads constructor(
    val type: Int,
    messageClass: Class<out CTMessage> = CTMessage::class.java
) : MessageKey("control", messageClass) {

    override fun matches(method: String, params: Any?): Boolean {
        if (method != this.method) return false
        val list = (params as? Map<*, *>)?.get("message") as? List<*>
        // A type sent as 3001.0 still matches 3001 through toInt. A missing or non-list message
        // never matches.
        return (list?.firstOrNull() as? Number)?.toInt() == type
    }

    /**
     * super.equals already checks the runtime class, so the cast cannot fail. Keys with different
     * types are not equal.
     */
    override fun equals(other: Any?): Boolean = super.equals(other) && (other as CtrlMessageKey).type == type

    override fun hashCode(): Int = super.hashCode() * 31 + type
}
