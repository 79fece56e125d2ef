/*
 * The extra args are spread after the state, e.g. ExecStateRequest(27, code) gives [3000, 27,
 * code].
 */
package cn.briretix.server.req.control

/** Tells Dart a native exec step ended: [3000, state, …args]. */
open class ExecStateRequest(private val state: Int, private vararg val args: Any?) : ControlRequest() {
    override fun message(): List<Any?> = listOf(EXEC_STATE, state, *args)
}
