/*
 * Base message: send routes it through FlutterModule.MODULE with a MessageResult, and subclasses
 * override parse and parseType to read their params.
 */
package cn.briretix.bridge.msg

import cn.briretix.bridge.FlutterModule

open class Message(var method: String, var params: Any?) : Cloneable {
    var type: Int? = null

    public override fun clone(): Any {
        return super.clone()
    }

    fun send() {
        send(MessageResult())
    }

    /**
     * The inner send() resolves to the no-argument overload, so the message is sent even after a
     * simulated receive.
     */
    fun send(simulateReceive: Boolean = false) {
        if (simulateReceive)
            MessageCenter.simulateReceiveMessage(this)
        send()
    }

    fun send(result: MessageResult) {
        FlutterModule.MODULE.send(this, result)
    }

    open fun parse() {
        println("Message parse")
    }

    open fun parseType() {
    }

    override fun toString(): String = this::class.java.simpleName + " " + this.method + " " + params

    fun rebuild(method: String, params: Any?): Message {
        // Object.clone makes a shallow copy, so type and any other fields carry over, and only
        // method and params are replaced.
        val message = clone() as Message
        message.method = method
        message.params = params
        return message
    }
}
