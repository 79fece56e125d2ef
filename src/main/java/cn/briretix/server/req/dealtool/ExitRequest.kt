/*
 * Sends the exit dealTool request, whose only field is the save flag; save defaults to false.
 */
package cn.briretix.server.req.dealtool

/** Leaves the board, saving it first when save is set. */
class ExitRequest : DealToolRequest("exit") {
    @JvmField var save: Boolean = false

    override fun fields(): Map<String, Any?> = mapOf("save" to save)
}
