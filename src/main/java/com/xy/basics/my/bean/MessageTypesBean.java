/*
 * Row model for MessageTypesAdapter, holding a display name, an image resource id, a type code and
 * an unread count; only the count has a setter, so it is the one value that can change after
 * construction.
 */
package com.xy.basics.my.bean;

public class MessageTypesBean {

    private String name;
    private int drawableId;
    private int msgType;
    private int newMsgCount;

    public MessageTypesBean(String name, int drawableId, int msgType, int newMsgCount) {
        this.name = name;
        this.drawableId = drawableId;
        this.msgType = msgType;
        this.newMsgCount = newMsgCount;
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
