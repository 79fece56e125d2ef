/*
 * Runs the inner Flutter engine and passes work between native code and Dart over two method
 * channels. init registers both handlers before starting the Dart entrypoint, so handlers are in
 * place before Dart sends its first "ready" call. startUpime adds the access token, environment
 * host and log directory to the params and sends them as "recorder" once Flutter is ready. Until
 * then it keeps them in setupParams. clearUpime sends a saving ExitRequest, then asks Dart to
 * "clear".
 */
package cn.briretix.bridge

import android.content.Context
import android.net.Uri

import cn.briretix.Globals
import cn.briretix.server.req.dealtool.ExitRequest

import com.briretix.plogger.upime.UpimeLog

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * Dart code reaches this module on "briretix_inner_module" for its own ready signal; other calls
 * arrive on upimeChannel.
 */
class InnerModule : FlutterModule() {
    private lateinit var innerChannel: MethodChannel

    override fun init(context: Context, preWarmMode: Boolean) {
        // Returning here keeps a second init from re-registering handlers or starting the
        // entrypoint again.
        if (initialized) return
        super.init(context, preWarmMode)

        // The channel name must match the one the Dart side uses.
        innerChannel = MethodChannel(dartExecutor as BinaryMessenger, "briretix_inner_module")
        innerChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "ready" -> {
                    onReady()
                }
            }
        }

        // Only "ready" is handled here; every other call is passed on together with its result, so
        // onFlutterMethodCall answers it.
        upimeChannel?.setMethodCallHandler { call, result ->
            when (call.method) {
                "ready" -> {
                    upimeChannelReady = true
                    setSizeInternal()
                }
                else -> onFlutterMethodCall(call, result)
            }
        }

        // The !! throws if dartExecutor is still null after super.init.
        dartExecutor!!.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        UpimeLog.d(TAG, "Inner module engine initialized")
    }

    override fun startUpime(params: MutableMap<String, Any>) {
        super.startUpime(params)

        if (flutterReady) {
            // The token is added only when it is non-null.
            Globals.token?.run {
                params["access_token"] = this
            }
            // env is only the host part parsed from Globals.host, so scheme, port and path are
            // dropped.
            Uri.parse(Globals.host).host.let {
                params["env"] = it
            }
            logDir?.absolutePath?.run {
                params["logDir"] = this
            }
            innerChannel.invokeMethod("recorder", params)
        } else {
            // Before readiness only the latest params are kept; each call overwrites the earlier
            // ones.
            setupParams = params
        }
    }

    override fun clearUpime(result: MethodChannel.Result) {
        val req = ExitRequest()
        req.save = true
        sendRequest(req, null)
        // The caller's result is handed to Dart, so Dart's reply to "clear" completes it.
        innerChannel.invokeMethod("clear", mapOf<String, Any>(), result)
        super.clearUpime(result)
    }

    fun funProxy(map: Map<String, Any>, result: MethodChannel.Result) {
        // The Dart method name is "funcProxy", not the Kotlin name.
        innerChannel.invokeMethod("funcProxy", map, result)
    }

    companion object {
        const val GETSIGN = 1
        const val UPLOADIMAGE = 2

        /**
         * This is null when the shared MODULE is not an InnerModule.
         */
        val instance: InnerModule?
            get() = MODULE as? InnerModule
    }

}
