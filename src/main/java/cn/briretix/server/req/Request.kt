/*
 * Subclasses supply params; send hands the request and an optional result callback to
 * FlutterModule.MODULE, and send() passes no callback. toString shows class, method and params.
 */
package cn.briretix.server.req

import cn.briretix.bridge.FlutterModule

import io.flutter.plugin.common.MethodChannel

/** A request from the native side to the Dart board: a method on the upime channel with its parameters. */
abstract class Request(val method: String) {
    abstract fun params(): Any?

    fun send() = send(null)

    fun send(result: MethodChannel.Result?) = FlutterModule.MODULE.sendRequest(this, result)

    override fun toString(): String = javaClass.simpleName + " " + method + " " + params()
}
