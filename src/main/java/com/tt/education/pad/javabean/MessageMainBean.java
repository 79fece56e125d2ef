/*
 * Summarises one message group as Strings: type id and name, a short preview, the full body, a
 * teacher name, the latest send time and an unread count. One seven-argument constructor fills
 * every field and setters can replace them later; nothing is computed or validated.
 */
package com.tt.education.pad.javabean;

public class MessageMainBean {

    private String messageTypeId;
    private String messageType;
    /**
     * simpleContent and messageBody are stored separately. Setting the body does not update the
     * preview, so both must be set to keep them consistent.
     */
    private String simpleContent;
    private String messageBody;
    private String teacherName;
    private String newSendTime;
    /**
     * The unread count is text, so a caller must parse it before doing arithmetic, e.g. turning 3
     * into 2 after a read, and write the result back with setNotReadCount.
     */
    private String notReadCount;

    @Override
    public String toString() {
        return "MessageMainBean{" +
                "messageTypeId='" + messageTypeId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", simpleContent='" + simpleContent + '\'' +
                ", messageBody='" + messageBody + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", newSendTime='" + newSendTime + '\'' +
                ", notReadCount='" + notReadCount + '\'' +
                '}';
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public void setMessageTypeId(String messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getSimpleContent() {
        return simpleContent;
    }

    public void setSimpleContent(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getNewSendTime() {
        return newSendTime;
    }

    public void setNewSendTime(String newSendTime) {
        this.newSendTime = newSendTime;
    }

    public String getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(String notReadCount) {
        this.notReadCount = notReadCount;
    }

    /**
     * The only constructor; all seven String parameters follow field order, so a swapped argument
     * compiles unnoticed.
     */
    public MessageMainBean(String messageTypeId, String messageType, String simpleContent, String messageBody, String teacherName, String newSendTime, String notReadCount) {
        this.messageTypeId = messageTypeId;
        this.messageType = messageType;
        this.simpleContent = simpleContent;
        this.messageBody = messageBody;
        this.teacherName = teacherName;
        this.newSendTime = newSendTime;
        this.notReadCount = notReadCount;
    }
}
