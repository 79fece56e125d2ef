/*
 * Builds the convertToPdf dealTool request, whose two fields are the signed query and the file
 * path.
 */
package cn.briretix.server.req.dealtool

/** Asks the board to have an Office file converted to PDF with the app's signed query. */
class ConvertToPdfRequest(private val sign: String?, private val path: String?) : DealToolRequest("convertToPdf") {
    override fun fields(): Map<String, Any?> = mapOf("sign" to sign, "path" to path)
}
