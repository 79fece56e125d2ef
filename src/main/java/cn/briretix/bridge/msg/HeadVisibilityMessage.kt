/*
 * Carries a header height as element 1 of the message list, whether it is parsed from incoming
 * params or built for sending.
 */
package cn.briretix.bridge.msg

class HeadVisibilityMessage : CTMessage {
    var headHeight = 0.0

    constructor(method: String, params: Any?) : super(method, params)
    /**
     * 37 becomes element 0, which parseType reads as the type.
     */
    constructor(height: Double) : super("control", mapOf("message" to listOf(37, height))) {
        headHeight = height
    }

    override fun parse() {
        super.parse()
        messageParams().let {
            // A null element 1 leaves headHeight at 0.0; any Number is accepted.
            if (it[1] != null)
                headHeight = (it[1] as Number).toDouble()
        }
    }
}
