package cn.briretix.bridge.msg

/** Tells Dart that the test panel was hidden, so the board shows its small test icon to reopen it (exec 11). */
class ShowExamMiniIconMessage : Message("showExamMiniIcon", null)
