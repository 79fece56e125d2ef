/*
 * Reads an event code from element 1 of the message list and, depending on the code, fills one
 * payload field from element 2. Codes 16–18 give lessonInfo, 23 gives meetingId and 25 gives
 * landscap. Any other code leaves all three fields null.
 */
package cn.briretix.bridge.msg

class ExecEventMessage(method: String, params: Any?) : CTMessage(method, params) {

    var eventCode: Int? = null
    var lessonInfo: Map<String, Any>? = null
    var meetingId: String? = null
    var landscap: Int? = null

    override fun parse() {
        super.parse()

        // This throws if the list has fewer than two elements.
        eventCode = this.messageParams()[1] as Int?
        when {
            // The three record codes each store element 2 as lessonInfo, with no size check, so a
            // two-element list throws here.
            eventCode != null && eventCode == SAVEDRAFT_RECORD -> {
                lessonInfo = this.messageParams()[2] as Map<String, Any>?
            }
            eventCode != null && eventCode == FINISH_RECORD -> {
                lessonInfo = this.messageParams()[2] as Map<String, Any>?
            }
            eventCode != null && eventCode == QUIT_RECORD -> {
                lessonInfo = this.messageParams()[2] as Map<String, Any>?
            }
        }

        if (eventCode != null && eventCode == SCAN_CODE) {
            // The size guard leaves meetingId null when element 2 is absent, but a present null or
            // non-String value still throws on the cast.
            if (messageParams().size >= 3)
                this.meetingId = this.messageParams()[2] as String
        }

        if (eventCode != null && eventCode == CHANGE_LANDSCAPE) {
            if (messageParams().size >= 3)
                this.landscap = this.messageParams()[2] as Int
        }
    }

    /**
     * Most of these codes are only named here; parse reads a payload for five of them.
     */
    companion object {
        const val CLASS_END = 2
        const val CLASS_LEAVE = 3
        const val CLASS_TIME_OVER = 4
        const val MEMBERS = 5
        const val CLOUD_FILE = 6
        const val LOCAL_FILE = 7
        const val CAMERA = 8
        const val ALBUM = 9
        const val BUG_REPORT = 10
        const val CLASS_TEST = 11
        const val SHOT_PIC = 12
        const val RED_PACKET_RAIN = 13
        const val SAVEDRAFT_RECORD = 16
        const val FINISH_RECORD = 17
        const val QUIT_RECORD = 18
        const val SCAN_CODE = 23
        const val BACK_PRESSED_REQUEST = 24
        const val CHANGE_LANDSCAPE = 25
        const val SET_LANDSCAPE_END = 26
        const val SCAN_CODE_RESPONSE = 27
        const val SCREEN_SHOT_TO_ALBUM = 29
    }
}
