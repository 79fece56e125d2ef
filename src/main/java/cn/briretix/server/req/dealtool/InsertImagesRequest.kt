/*
 * Sends insertImages with the page image paths in list order and one width and height shared by
 * every page; a null list goes into the fields as null.
 */
package cn.briretix.server.req.dealtool

/** Puts several page images (a previewed PDF) onto the board, with the pages' size. */
class InsertImagesRequest : DealToolRequest("insertImages") {
    @JvmField var listPath: List<String>? = null
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0

    override fun fields(): Map<String, Any?> = mapOf("listPath" to listPath, "width" to width, "height" to height)
}
