/*
 * Callback type for DataManager.sendBugReport, which passes each added listener the reason as
 * given, null included.
 */
package cn.briretix.bridge

/** Told when the board asks for a problem report (with the user's reason). */
fun interface IBugReportListener {
    fun onSendBugReport(reason: String?)
}
