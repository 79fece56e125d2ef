package cn.briretix.bridge.msg

/** Sent as "dealTool" with name "insertWord": a Word file opened on the board itself (open mode 1). */
class InsertWordMessage(info: Any?, title: String?) :
    Message("dealTool", mapOf("name" to "insertWord", "info" to info, "title" to title))
