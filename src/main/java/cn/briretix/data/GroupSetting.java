package cn.briretix.data;

/** The class's group settings as SubjectManager publishes them; the classroom only subscribes to the stream. */
public class GroupSetting {
}
