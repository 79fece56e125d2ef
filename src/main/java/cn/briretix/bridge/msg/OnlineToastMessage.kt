package cn.briretix.bridge.msg

/** Control 3002 [3002, enabled]: whether the user sees who comes online and leaves. */
class OnlineToastMessage(method: String, params: Any?) : MsgToastMessage(method, params)
