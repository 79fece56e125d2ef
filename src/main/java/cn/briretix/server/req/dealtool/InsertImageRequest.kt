/*
 * Sends insertImage with the file path and its pixel size; width and height stay 0 when the caller
 * leaves them unset.
 */
package cn.briretix.server.req.dealtool

/** Puts one image file onto the board, with its size in pixels. */
class InsertImageRequest : DealToolRequest("insertImage") {
    @JvmField var path: String? = null
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0

    override fun fields(): Map<String, Any?> = mapOf("path" to path, "width" to width, "height" to height)
}
