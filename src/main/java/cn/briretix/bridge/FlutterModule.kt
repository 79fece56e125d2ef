/*
 * Owns the process's Flutter engine for the board. init builds it with the two SDK plugins, opens
 * the "upime" MethodChannel on its executor and makes this object MODULE. Calls from Dart enter
 * onFlutterMethodCall, which offers them to the CommandHandlers in order and then to
 * MessageCenter. Calls to Dart go through sendRequest or send, which move to the main thread.
 * setupParams holds start parameters until onReady, and the ready flags gate what may be sent.
 */
package cn.briretix.bridge

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment

import cn.briretix.bridge.msg.Message
import cn.briretix.bridge.msg.MessageCenter
import cn.briretix.bridge.msg.MessageResult
import cn.briretix.prtcw.PrtcwPlugin
import cn.briretix.server.req.Request

import com.briretix.plogger.upime.UpimeLog
import com.briretix.robot_pen.RobotPenPlugin

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File

/**
 * The classroom's Flutter side: one in-process engine with the SDK's plugins (prtcw, robot_pen) and the
 * "upime" channel to the Dart board. Variants (UpimeSDKModule, InnerModule) say how Dart's calls are answered;
 * the one that was set up last is MODULE, through which messages and requests go to Dart.
 */
abstract class FlutterModule {
    /**
     * The runtime class's simple name, so each variant logs under its own tag.
     */
    protected val TAG: String = javaClass.simpleName

    var initialized = false
    var flutterReady = false
    var upimeChannelReady = false
    /**
     * Holds parameters until Dart is ready. onReady takes and clears them before calling
     * startUpime, so they are handed on at most once.
     */
    var setupParams: MutableMap<String, Any>? = null
    var logDir: File? = null
    var engine: FlutterEngine? = null
    var dartExecutor: DartExecutor? = null
    var upimeChannel: MethodChannel? = null

    /**
     * Kept in registration order; the first handler that returns true ends the search.
     */
    private val commandHandlers = mutableListOf<CommandHandler>()
    private var widthDp = 0
    private var heightDp = 0

    /** Answers Dart's calls that no variant answers itself (e.g. DataManager, AVManager). */
    fun interface CommandHandler {
        /** True when the call was answered. */
        fun onFlutterMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean
    }

    open fun init(context: Context, preWarmMode: Boolean) {
        val app = context.applicationContext
        // Prefers the app's external files folder and falls back to internal files when that
        // folder is null.
        initLogger(File(app.getExternalFilesDir(null) ?: app.filesDir, "logs"))
        val metrics = app.resources.displayMetrics
        // Pixels divided by density, truncated: 1080 px at density 2.75 gives 392 dp. Measured
        // once here, and these are the values setSizeInternal sends.
        widthDp = (metrics.widthPixels / metrics.density).toInt()
        heightDp = (metrics.heightPixels / metrics.density).toInt()
        val flutterEngine = FlutterEngine(app)
        flutterEngine.plugins.add(PrtcwPlugin())
        flutterEngine.plugins.add(RobotPenPlugin())
        engine = flutterEngine
        dartExecutor = flutterEngine.dartExecutor
        upimeChannel = MethodChannel(flutterEngine.dartExecutor, UPIME_CHANNEL)
        // Set near the end, so MODULE points here only once the engine and channel exist. A later
        // init on another module replaces it.
        MODULE = this
        initialized = true
    }

    /** Class logs go to files under logDir (extFiles/logs), kept for a week. */
    open fun initLogger(logDir: File?) {
        this.logDir = logDir
        // Without a folder, logDir stays null and UpimeLog is not initialised here.
        val dir = logDir ?: return
        dir.mkdirs()
        val configuration = com.elvishew.xlog.LogConfiguration.Builder().tag("upime").build()
        UpimeLog.init(com.briretix.xlog.LogConfiguration(configuration), dir.absolutePath, LOG_MAX_AGE, false)
    }

    /** Dart is up: parameters that waited for it are handed on now. */
    open fun onReady() {
        flutterReady = true
        setupParams?.let {
            // Cleared before the call, so params that startUpime stores again are not wiped and
            // are never started twice.
            setupParams = null
            startUpime(it)
        }
    }

    /** Tells the board the screen's size in dp once its channel is ready. */
    open fun setSizeInternal() {
        if (upimeChannelReady) {
            // Sent with no result callback. A call made before the channel is ready is dropped,
            // not queued.
            upimeChannel?.invokeMethod("setSize", mapOf("width" to widthDp, "height" to heightDp))
        }
    }

    open fun startUpime(params: MutableMap<String, Any>) {
        UpimeLog.d(TAG, "startUpime ready=$flutterReady")
    }

    open fun clearUpime(result: MethodChannel.Result) {
        // Drops parameters still waiting for onReady; the given result is not answered here.
        setupParams = null
    }

    /** Dart's calls that the variant does not answer: the command handlers, then the message subscribers. */
    open fun onFlutterMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Iterates over a copy, so a handler may add or remove handlers during the call.
        for (handler in commandHandlers.toList()) {
            if (handler.onFlutterMethodCall(call, result)) return
        }
        if (!MessageCenter.receiveMessage(call.method, call.arguments, result)) {
            // Dart gets notImplemented only when no handler and no subscriber heard the call.
            result.notImplemented()
        }
    }

    fun sendRequest(req: Request, result: MethodChannel.Result?) {
        // With no result from the caller, Dart's reply is only logged by a plain MessageResult.
        invoke(req.method, req.params(), result ?: MessageResult())
    }

    fun send(message: Message, result: MessageResult) {
        invoke(message.method, message.params, result)
    }

    private fun invoke(method: String, params: Any?, result: MethodChannel.Result) {
        val channel = upimeChannel
        // Before init there is no channel. The call is logged and dropped, and the result is never
        // called.
        if (channel == null) {
            UpimeLog.w(TAG, "no upime channel for $method")
            return
        }
        // MethodChannel has to be used on the platform thread, so calls from other threads are
        // posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.invokeMethod(method, params, result)
        } else {
            Handler(Looper.getMainLooper()).post { channel.invokeMethod(method, params, result) }
        }
    }

    /** The board's screen: the Flutter view of the engine (the stand-in engine draws nothing). */
    open fun buildUI(): Fragment = Fragment()

    fun addCommandHandler(handler: CommandHandler) {
        // Adding the same handler twice keeps a single entry.
        if (!commandHandlers.contains(handler)) commandHandlers.add(handler)
    }

    fun removeCommandHandler(handler: CommandHandler) {
        commandHandlers.remove(handler)
    }

    companion object {
        const val UPIME_CHANNEL = "upime"
        /**
         * Seven days in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000.
         */
        private const val LOG_MAX_AGE = 7L * 24 * 3600 * 1000

        /**
         * Starts as a fresh UpimeSDKModule and is replaced by whichever module's init ran last.
         */
        @JvmField
        var MODULE: FlutterModule = UpimeSDKModule()
    }
}
