/*
 * Sends insertPPT with the parsed info, the title, the parser kind and the code, all fixed at
 * construction.
 */
package cn.briretix.server.req.dealtool

/** Puts a PPT onto the board, parsed the given kind of way (code 1, 17 new, 21 iSpring). */
class InsertPPTRequest(
    private val info: Any?,
    private val title: String?,
    private val kind: String,
    private val code: Int
) : DealToolRequest("insertPPT") {
    override fun fields(): Map<String, Any?> = mapOf("info" to info, "title" to title, "kind" to kind, "code" to code)

    /**
     * These are the accepted kind strings; the constructor does not check that the kind it is
     * given is one of them.
     */
    companion object {
        const val MICRO_SOFT_PPT = "microsoft"
        const val NEW_DX_PPT = "newDx"
        const val I_SPRING_PPT = "iSpring"
    }
}
