package cn.briretix.server.req.dealtool

/** Opens a PDF (or a converted Office file) in the board's preview. */
class PreviewPdfRequest : DealToolRequest("previewPdf") {
    @JvmField var path: String? = null
    @JvmField var title: String? = null
    @JvmField var type: Int = 0

    override fun fields(): Map<String, Any?> = mapOf("path" to path, "title" to title, "type" to type)
}
