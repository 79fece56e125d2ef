/*
 * A mutable holder of one message. Every field is text with a getter and a setter, and toString
 * prints all of them.
 */
package com.tt.education.pad.javabean;

/** One message of the message list (student/message/getMessageDetails); messageBody is JSON of MessageInfoJsonBean. */
public class MessageInfoBean {
    private String id;
    private String messageTypeId;
    private String messageState;
    private String messageTitle;
    /**
     * Kept as the raw JSON text; it has to be parsed separately to reach the message content.
     */
    private String messageBody;
    private String sendTime;
    private String confirmTime;
    private String dictId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public void setMessageTypeId(String messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public String getMessageState() {
        return messageState;
    }

    public void setMessageState(String messageState) {
        this.messageState = messageState;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    @Override
    public String toString() {
        // Plain concatenation prints any absent field as null. For example, a message with only id
        // "7" reads MessageInfoBean{id=7, messageTypeId=null, …, dictId=null}.
        return "MessageInfoBean{" + "id=" + id + ", messageTypeId=" + messageTypeId + ", messageState=" + messageState + ", messageTitle=" + messageTitle + ", messageBody=" + messageBody + ", sendTime=" + sendTime + ", confirmTime=" + confirmTime + ", dictId=" + dictId + "}";
    }
}
