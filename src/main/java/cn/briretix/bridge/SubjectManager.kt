/*
 * Holds one PublishSubject per kind of classroom event and exposes each twice: a subject…() getter
 * to subscribe and a publish…() method to emit. Subjects are hot and keep nothing, so a subscriber
 * sees only events emitted after it subscribed. Emission runs observers synchronously on the
 * publisher's thread. The singleton lives for the whole process, so its streams never complete
 * between classes.
 */
package cn.briretix.bridge

import cn.briretix.data.GroupSetting

import com.briretix.plasoliveclassandroidsdk.newupime.HeaderLocInfo
import com.briretix.plasoliveclassandroidsdk.newupime.User1609
import com.briretix.plasoliveclassandroidsdk.redpacket.RankingBean

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The classroom's streams of what Dart reports (DataManager reads its control calls and publishes here): members
 * whose cameras join, change or leave the strip, tiles moved out of it, red-packet messages, group settings; and the
 * red-packet scores the activity publishes back to its views.
 */
class SubjectManager private constructor() {
    /**
     * The writable subjects stay private. The getters return them typed as Observable, so callers
     * see no onNext.
     */
    private val addUsers = PublishSubject.create<List<User1609>>()
    private val updateUser = PublishSubject.create<User1609>()
    private val removeUsers = PublishSubject.create<List<String>>()
    private val locHeaderInfo = PublishSubject.create<HeaderLocInfo>()
    /**
     * Carries no data; publishCamZoneChange emits Unit as a pure signal.
     */
    private val camZoneChange = PublishSubject.create<Any>()
    private val redPacketMessage = PublishSubject.create<List<Any?>>()
    private val groupInfo = PublishSubject.create<GroupSetting>()
    /**
     * Fed only by publicRedpacketScore.
     */
    private val redpacketScore = PublishSubject.create<Int>()
    private val redpacketAllScore = PublishSubject.create<List<RankingBean>>()

    fun subjectAddUsers(): Observable<List<User1609>> = addUsers
    fun subjectUpdateUser(): Observable<User1609> = updateUser
    fun subjectRemoveUsers(): Observable<List<String>> = removeUsers
    fun subjectLocHeaderInfo(): Observable<HeaderLocInfo> = locHeaderInfo
    fun subjectCamZoneChange(): Observable<Any> = camZoneChange
    fun subjectRedPacketMessage(): Observable<List<Any?>> = redPacketMessage
    fun subjectGroupInfo(): Observable<GroupSetting> = groupInfo
    fun subjectRedpacketScore(): Observable<Int> = redpacketScore
    fun subjectRedpacketAllScore(): Observable<List<RankingBean>> = redpacketAllScore

    fun publishAddUsers(users: List<User1609>) = addUsers.onNext(users)
    fun publishUpdateUser(user: User1609) = updateUser.onNext(user)
    /**
     * Carries login names, the same keys DataManager used to drop members from its on-camera map.
     */
    fun publishRemoveUsers(loginNames: List<String>) = removeUsers.onNext(loginNames)
    fun publishLocHeaderInfo(info: HeaderLocInfo) = locHeaderInfo.onNext(info)
    fun publishCamZoneChange() = camZoneChange.onNext(Unit)
    fun publishRedPacketMessage(message: List<Any?>) = redPacketMessage.onNext(message)
    fun publishGroupInfo(setting: GroupSetting) = groupInfo.onNext(setting)

    /** The local user's red-packet total. */
    fun publicRedpacketScore(score: Int) = redpacketScore.onNext(score)

    /**
     * Emits the list object as given, so all subscribers share it.
     */
    fun publishRedpacketAllScore(beans: List<RankingBean>) = redpacketAllScore.onNext(beans)

    companion object {
        private val instance = SubjectManager()

        @JvmStatic
        fun getInstance(): SubjectManager = instance
    }
}
