/*
 * Fields are public and mutable, set by the caller before send; unset values go as 0.0 and a null
 * uid.
 */
package cn.briretix.server.req.control

/** Where a member's video tile stands on the board: [2013, uid, left, top, width, height]. */
class HeaderLocRequest : ControlRequest() {
    @JvmField var uid: Any? = null
    @JvmField var left: Double = 0.0
    @JvmField var top: Double = 0.0
    @JvmField var width: Double = 0.0
    @JvmField var height: Double = 0.0

    override fun message(): List<Any?> = listOf(HEADER_LOC, uid, left, top, width, height)
}
