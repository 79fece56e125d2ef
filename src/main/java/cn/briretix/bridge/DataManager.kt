/*
 * Tracks class members for the native views. init picks the local user from Globals' launch list.
 * onFlutterMethodCall reads the upime channel's "control" calls, keeps on-camera members by login
 * name in insertion order, and publishes every change through SubjectManager. A self report
 * replaces the local user and sets HeaderManager's me. release empties the state so the singleton
 * can serve the next class.
 */
package cn.briretix.bridge

import android.content.Context

import cn.briretix.Globals
import cn.briretix.data.User
import cn.briretix.prtcw.cmd.HeaderLocCmd
import cn.briretix.prtcw.cmd.NewHeadCmd
import cn.briretix.prtcw.cmd.RemoveHeadCmd
import cn.briretix.prtcw.cmd.ReportSelfCmd
import cn.briretix.prtcw.cmd.UpdateHeadStateCmd

import com.briretix.plasoliveclassandroidsdk.newupime.HeaderLocInfo
import com.briretix.plasoliveclassandroidsdk.newupime.HeaderManager
import com.briretix.plasoliveclassandroidsdk.newupime.User1609

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The class members the classroom knows: the app's list from the launch (by login name), who the local user is, the
 * members on camera that Dart reports on the upime channel's "control" calls (2010 new, 2011 state, 2012 removed,
 * 2013 tile location, 2014 self; read as prtcw's commands and published through SubjectManager), Dart's red-packet
 * messages (32), the test in progress and who listens for problem reports.
 */
class DataManager private constructor() : FlutterModule.CommandHandler {
    /** The test the user is answering: started when the test panel opens, ended when it is handed in. */
    class Quiz {
        var isStarting = false
    }

    /**
     * One Quiz lives as long as the singleton; release only resets its flag.
     */
    private val quiz = Quiz()
    private var me: User? = null
    /**
     * Keyed by login name. A member reported twice by 2010 keeps its first place in the order but
     * holds the newer User1609 object. 2011 and 2012 look entries up by the same key.
     */
    private val onCamera = LinkedHashMap<String, User1609>()
    private val bugReportListeners = mutableListOf<IBugReportListener>()

    /** The local user until Dart reports itself: the app's member whose name is the launch's user name. */
    fun init(context: Context) {
        val name = Globals.INSTANCE.userName
        // Matches on either name or login name, and the first hit wins. With no list or no match,
        // a bare User with the launch name as both is built, so me is never null after init.
        me = Globals.INSTANCE.users?.firstOrNull { it.name == name || it.loginName == name }
            ?: User().apply { loginName = name; this.name = name }
    }

    fun release() {
        me = null
        onCamera.clear()
        bugReportListeners.clear()
        quiz.isStarting = false
    }

    fun getMe(): User? = me

    fun getQuiz(): Quiz = quiz

    fun getUserByLoginName(loginName: String): User? =
        Globals.INSTANCE.users?.firstOrNull { it.loginName == loginName }

    /** The members whose cameras Dart reported, in the order it reported them. */
    fun getUsersOnCamera(): List<User1609> = onCamera.values.toList()

    fun addBugReportListener(listener: IBugReportListener) {
        // A listener added twice is kept once, so it is told once.
        if (!bugReportListeners.contains(listener)) bugReportListeners.add(listener)
    }

    fun sendBugReport(reason: String?) {
        // Iterates over a copy, so a listener may add listeners while being told.
        for (listener in bugReportListeners.toList()) listener.onSendBugReport(reason)
    }

    override fun onFlutterMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean {
        // Other methods get false, so FlutterModule goes on to the next handler and then to
        // MessageCenter.
        if (call.method != "control") return false
        @Suppress("UNCHECKED_CAST")
        val message = (call.arguments as? Map<*, *>)?.get("message") as? List<Any> ?: return false
        val subjects = SubjectManager.getInstance()
        // Element 0 is the command type. An empty list or a non-number type reaches else and is
        // left for others to answer.
        when ((message.firstOrNull() as? Number)?.toInt()) {
            2010 -> {
                val users = NewHeadCmd(message).users.map { User1609.from(it) }
                users.forEach { onCamera[it.mLoginName] = it }
                subjects.publishAddUsers(users)
            }
            2011 -> for (state in UpdateHeadStateCmd(message).stateList) {
                // States for members not on camera are skipped, for example one for a login name
                // that 2012 already removed.
                val user = onCamera[state.userId] ?: continue
                when (state.type) {
                    // Type 2 carries the camera uid and type 3 the status, and a non-number value
                    // becomes 0. Other types change nothing, but the user is still published.
                    2 -> user.mCamUid = (state.value as? Number)?.toInt() ?: 0
                    3 -> user.mStatus1 = (state.value as? Number)?.toInt() ?: 0
                }
                subjects.publishUpdateUser(user)
            }
            2012 -> {
                val ids = RemoveHeadCmd(message).userIds
                // Removes by login name. Ids not present are ignored, but the whole list is still
                // published.
                ids.forEach { onCamera.remove(it) }
                subjects.publishRemoveUsers(ids)
            }
            2013 -> {
                val location = HeaderLocCmd(message).location
                subjects.publishLocHeaderInfo(HeaderLocInfo().apply {
                    uid = location.uid.toString()
                    left = location.left
                    top = location.top
                    width = location.width
                    height = location.height
                })
                // Emitted right after the location on the same thread, so zone listeners run after
                // location listeners have seen the tile.
                subjects.publishCamZoneChange()
            }
            2014 -> {
                val self = ReportSelfCmd(message).user
                HeaderManager.getInstance().me = User1609.from(self)
                // The app's own record wins when its login name is known. Otherwise a User is
                // built from the report, with its role set to the user type as a decimal string.
                me = getUserByLoginName(self.loginName) ?: User().apply {
                    loginName = self.loginName
                    name = self.name
                    role = self.userType.toString()
                }
            }
            // For type 32, the whole message list is passed on unread.
            RED_PACKET -> subjects.publishRedPacketMessage(message)
            else -> return false
        }
        // Reached only for a handled type, and always answers success with no value.
        result.success(null)
        return true
    }

    companion object {
        const val RED_PACKET = 32
        private val instance = DataManager()

        @JvmStatic
        fun getInstance(): DataManager = instance
    }
}
