/*
 * The message list holds the type alone, with nothing added after it.
 */
package cn.briretix.server.req.control

/** A control message that is only its type, e.g. [8] (end the class). */
class NoParametersMessageRequest(private val type: Int) : ControlRequest() {
    override fun message(): List<Any?> = listOf(type)
}
