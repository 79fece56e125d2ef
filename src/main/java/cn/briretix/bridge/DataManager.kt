package cn.briretix.bridge

import cn.briretix.Globals
import cn.briretix.data.User

/** The class members the classroom knows (the app's list from the launch), by login name. */
class DataManager private constructor() {

    fun getUserByLoginName(loginName: String): User? =
        Globals.INSTANCE.users?.firstOrNull { it.loginName == loginName }

    companion object {
        private val instance = DataManager()

        @JvmStatic
        fun getInstance(): DataManager = instance
    }
}
