/*
 * Keeps EnableRequest's name, status and setStatus, and only swaps the id to DISABLE.
 */
package cn.briretix.server.req.control

/** Turns off a member's mic (1), writing (2), camera (4) bits: [4002, loginName, status]. */
class DisableRequest(loginName: String?, status: Int) : EnableRequest(loginName, status) {
    override val id: Int get() = DISABLE
}
