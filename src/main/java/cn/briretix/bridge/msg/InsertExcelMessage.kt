package cn.briretix.bridge.msg

/** Sent as "dealTool" with name "insertExcel": an Excel file opened on the board itself (open mode 1). */
class InsertExcelMessage(info: Any?, title: String?) :
    Message("dealTool", mapOf("name" to "insertExcel", "info" to info, "title" to title))
