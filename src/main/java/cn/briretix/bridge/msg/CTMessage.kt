/*
 * Base for messages whose params map holds a "message" list: element 0 is the type and later
 * elements belong to subclasses.
 */
package cn.briretix.bridge.msg

open class CTMessage(method: String, params: Any?) : Message(method, params) {
    override fun parse() {

    }

    public override fun parseType() {
        (params as Map<*, *>?)?.get("message")?.let {
            this.type = (it as List<*>)[0] as Int?
        }
    }

    /**
     * This throws if params is not a map or "message" is not a list.
     */
    fun messageParams() = (params as Map<String, Any?>)["message"] as List<Any?>
}
