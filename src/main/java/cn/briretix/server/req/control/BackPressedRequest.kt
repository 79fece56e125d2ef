package cn.briretix.server.req.control

/** The back key in portrait mobile teaching, handed to Dart (exec 24). */
class BackPressedRequest : ExecStateRequest(24)
