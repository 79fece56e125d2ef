/*
 * A single read-only property through which the meeting query is supplied; it may be null.
 */
package cn.briretix.bridge

/** Gives UpimeSDKModule the meeting query that Dart asks for (getMeetingQuery). */
interface InfoCallback {
    val meetingQuery: String?
}
