/*
 * message is built on each call, so a setStatus after construction changes what send carries.
 */
package cn.briretix.server.req.control

/** Turns on a member's mic (1), writing (2), camera (4) bits: [4001, loginName, status]. */
open class EnableRequest(private val loginName: String?, private var status: Int) : ControlRequest() {
    protected open val id: Int get() = ENABLE

    /**
     * Returns this so calls chain, e.g. req.setStatus(5).send().
     */
    fun setStatus(status: Int): EnableRequest {
        this.status = status
        return this
    }

    override fun message(): List<Any?> = listOf(id, loginName, status)
}
