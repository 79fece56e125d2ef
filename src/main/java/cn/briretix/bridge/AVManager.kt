/*
 * Gives the classroom activity access to whatever RTC engine the prtcw plugin put in
 * Engines.engine, without owning it. Every call reads that field afresh and does nothing, or
 * returns null, when it is empty. Only the application context is kept, between init and release,
 * and the singleton is reached through getInstance.
 */
package cn.briretix.bridge

import android.content.Context
import android.view.View

import cn.briretix.prtcw.Engines
import cn.briretix.rtcs.trtc.TrtcEngine

import com.briretix.plasoliveclassandroidsdk.newupime.User1609

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The classroom activity's hold on the RTC engine that the prtcw plugin made for Dart (Engines.engine): the video
 * views of the camera strip, and the local camera around scanning and photos in mobile teaching.
 */
class AVManager private constructor() : FlutterModule.CommandHandler {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun release() {
        context = null
    }

    /**
     * True only when the engine present now is a TrtcEngine, and false when there is no engine.
     */
    fun isTrtcEngine(): Boolean = Engines.engine is TrtcEngine

    /** The engine's view of this media id (the big stream); null with no engine. */
    fun getVideoView(uid: Int): View? = Engines.engine?.getVideoView(uid.toString(), 0)

    /**
     * Uses the member's media uid, which the Int overload passes to the engine as a decimal
     * string: 1234 becomes "1234".
     */
    fun getVideoView(user: User1609): View? = getVideoView(user.mUid)

    /** The camera goes to the scanner or the photo app: the preview stops. */
    fun pausePreviewInMobileTeach() {
        Engines.engine?.stopLocalPreview()
    }

    /**
     * Always passes true; nothing in this class unmutes the stream again.
     */
    fun muteLocalVideoStream() {
        Engines.engine?.muteLocalVideoStream(true)
    }

    /** Dart's calls are the plugin's; nothing here answers them. */
    override fun onFlutterMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean = false

    companion object {
        private val instance = AVManager()

        /**
         * JvmStatic, so Java callers can write AVManager.getInstance() too.
         */
        @JvmStatic
        fun getInstance(): AVManager = instance
    }
}
