/*
 * Open so a subclass can change the id through the protected property; message reads it on each
 * call.
 */
package cn.briretix.server.req.control

/** Turns a status on for the whole class (e.g. 16 after a break): [4003, status]. */
open class ClassEnableRequest(private val status: Int) : ControlRequest() {
    protected open val id: Int get() = CLASS_ENABLE

    override fun message(): List<Any?> = listOf(id, status)
}
