/*
 * Base of every dealTool request: a subclass supplies its fields, and params merges them after the
 * tool name.
 */
package cn.briretix.server.req.dealtool

import cn.briretix.server.req.Request

/** A "dealTool" request to the board: {name, …fields}, as InsertPdfMessage sends "insertPdf". */
abstract class DealToolRequest(private val name: String) : Request("dealTool") {
    protected abstract fun fields(): Map<String, Any?>

    /**
     * Kotlin's map plus keeps the right-hand entry on a key clash, so a subclass field named name
     * would replace the tool name.
     */
    override fun params(): Any? = mapOf("name" to name) + fields()
}
