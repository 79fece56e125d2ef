/*
 * Only the id differs from ClassEnableRequest, whose message it reuses.
 */
package cn.briretix.server.req.control

/** Turns a status off for the whole class (e.g. 16 for a break): [4004, status]. */
class ClassDisableRequest(status: Int) : ClassEnableRequest(status) {
    override val id: Int get() = CLASS_DISABLE
}
