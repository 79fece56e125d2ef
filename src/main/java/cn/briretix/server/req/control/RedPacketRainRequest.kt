/*
 * The caller's list is sent as given, so its first entry must already be the id.
 */
package cn.briretix.server.req.control

/** A red-packet control, its list as built by the caller: [32, sub, …]. */
class RedPacketRainRequest(private val list: List<Any?>) : ControlRequest() {
    override fun message(): List<Any?> = list
}
