/*
 * Bean for one game server reply. content is a String, so structured content needs a second parse
 * after the outer JSON; absent numbers read as 0.
 */
package com.xy.basics.racing.model;

/**
 * A game server reply: command, result code (ResultCode) and content (fastjson bean).
 */
public class Result {
    private int command;
    private int resultCode;
    private String content;

    public Result() {
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
