package cn.briretix.server.req.control

/** Reports the orientation set for Dart's exec 25 (1 landscape): exec 26, landscape end. */
class ScreenOrientation(landscape: Int?) : ExecStateRequest(26, landscape)
