/*
 * Runs the SDK Flutter engine, where a single upimeChannel handles "ready", "getMeetingQuery" and
 * every other call. A "ready" call marks the module and the channel ready and applies the size.
 * startUpime adds only the log directory before sending "recorder". Before readiness it stores the
 * params in setupParams. clearUpime saves through an ExitRequest and then sends "clear" over the
 * same channel.
 */
package cn.briretix.bridge

import android.content.Context

import cn.briretix.Globals
import cn.briretix.server.req.dealtool.ExitRequest

import com.briretix.plogger.upime.UpimeLog

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

import java.io.File

class UpimeSDKModule : FlutterModule() {

    /**
     * When this is null, or its meetingQuery is null, getMeetingQuery answers with Globals.query.
     */
    var info: InfoCallback? = null

    override fun init(context: Context, preWarmMode: Boolean) {
        if (initialized) return
        super.init(context, preWarmMode)
        upimeChannel?.apply {
            setMethodCallHandler { call, result ->
                UpimeLog.d(TAG, "init: ${call.method}")
                when (call.method) {
                    "ready" -> {
                        // A single "ready" here does the work that InnerModule splits across two
                        // channels.
                        onReady()
                        upimeChannelReady = true
                        setSizeInternal()
                    }
                    "getMeetingQuery" -> {
                        result.success(info?.meetingQuery ?: Globals.query)
                    }
                    else -> onFlutterMethodCall(call, result)
                }
            }
        }
        // When dartExecutor is null the entrypoint is silently skipped.
        dartExecutor?.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        UpimeLog.d(TAG, "Upime module engine initialized")
    }

    override fun initLogger(logDir: File?) {
        super.initLogger(logDir)
    }

    override fun startUpime(params: MutableMap<String, Any>) {
        super.startUpime(params)

        if (flutterReady) {
            // Unlike InnerModule, this adds no token or env.
            logDir?.absolutePath?.run { params["logDir"] = this }
            upimeChannel?.invokeMethod("recorder", params)
        } else {
            setupParams = params
        }
    }

    override fun clearUpime(result: MethodChannel.Result) {
        val req = ExitRequest()
        req.save = true
        sendRequest(req, null)
        upimeChannel?.invokeMethod("clear", mapOf<String, Any>(), result)
        super.clearUpime(result)
    }
}
