/*
 * Reads a connection reason from element 1 of the message list. Only for CLASS_ENDED_BY_SPEAKER
 * (12) does it also read a login name from element 2 and resolve it to a user's display name. For
 * example, [t, 12, "u1"] gives the looked-up name, or "u1" when no user matches.
 */
package cn.briretix.bridge.msg

import cn.briretix.bridge.DataManager

class ConnectMessage(method: String, params: Any?) : CTMessage(method, params) {
    var reasonId: Int = 0
    var name: String? = null
    private var loginName: String? = null

    override fun parse() {
        super.parse()
        this.messageParams().run {
            // This throws if element 1 is null, because the cast is to a non-null Int.
            reasonId = get(1) as Int
            if (isClassEndBySpeaker()) {
                loginName = get(2) as String?
                name = loginName?.run {
                    DataManager.getInstance().getUserByLoginName(this)?.name ?: this
                } ?: loginName
            }
        }
    }

    private fun isClassEndBySpeaker() = reasonId == CLASS_ENDED_BY_SPEAKER

    companion object {
        const val KICKED_BY_SELF = 3
        const val KICKED = 6
        const val CLASS_ENDED = 10
        const val CLASS_ENDED_BY_SPEAKER = 12
    }
}
