/*
 * Subclasses build only the list; params wraps it in a single-entry map under "message", sent on
 * the "control" method through Request.send.
 */
package cn.briretix.server.req.control

import cn.briretix.server.req.Request

/**
 * A "control" request: {message: [id, …]}, the list that Dart's control messages carry too. The ids of the
 * requests built here are the native side's half of the protocol with the (absent) Dart board: exec states go as
 * [3000, code, …] like Dart's exec events, a member's enable/disable as [4001/4002, loginName, status] like
 * prtcw's EnableCmd/DisableCmd, the class-wide ones as [4003/4004, status].
 */
abstract class ControlRequest : Request("control") {
    abstract fun message(): List<Any?>

    override fun params(): Any? = mapOf("message" to message())

    companion object {
        const val EXEC_STATE = 3000
        const val ENABLE = 4001
        const val DISABLE = 4002
        const val CLASS_ENABLE = 4003
        const val CLASS_DISABLE = 4004
        // HEADER_LOC is the only id here outside the 3000 and 400x groups; HeaderLocRequest uses
        // it.
        const val HEADER_LOC = 2013
    }
}
