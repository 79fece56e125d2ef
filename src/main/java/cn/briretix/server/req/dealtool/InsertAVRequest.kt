/*
 * Sends insertAV with the media info, the video flag and the title; avInfo goes out under the key
 * info.
 */
package cn.briretix.server.req.dealtool

/** Puts an audio or video file onto the board. */
class InsertAVRequest : DealToolRequest("insertAV") {
    @JvmField var avInfo: Any? = null
    @JvmField var isVideo: Boolean = false
    @JvmField var title: String? = null

    override fun fields(): Map<String, Any?> = mapOf("info" to avInfo, "isVideo" to isVideo, "title" to title)
}
