package cn.briretix.server.req.control

/** The scanned code (or the failed scan's) handed back to Dart (exec 27, scan response). */
class ScancodeFinishResponse(code: String?) : ExecStateRequest(27, code)
