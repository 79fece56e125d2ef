package com.xy.zuoyebao.message.bean;

/**
 * One cell of the message-type grid: label, image resource, type code (1 opens the monthly report)
 * and new-message count.
 */
public class MessageTypesBean {
    private String name;
    private int drawableId;
    private int msgType;
    private int newMsgCount;

    public MessageTypesBean(String name, int drawableId,int msgType,int newMsgCount) {
        this.name = name;
        this.drawableId = drawableId;
        this.msgType=msgType;
        this.newMsgCount=newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }
}
