/*
 * Reads element 1 of a control 3001 message as the toast switch.
 */
package cn.briretix.bridge.msg

/** Control 3001 [3001, enabled]: whether the user sees message toasts. */
open class MsgToastMessage(method: String, params: Any?) : CTMessage(method, params) {
    var isEnabled = false

    override fun parse() {
        super.parse()
        val value = messageParams().getOrNull(1)
        // Enabled by true or by any number that is 1 after toInt: 1 or 1.0 give true, while 0,
        // false, "1" or a missing element give false.
        isEnabled = value == true || (value as? Number)?.toInt() == 1
    }
}
