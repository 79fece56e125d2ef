/*
 * Bean for one command to the game server. data is a String, so a structured payload must be
 * serialised first and travels as quoted text inside the outer JSON.
 */
package com.xy.basics.racing.model;

/**
 * A command to the game server: {"command":n,"data":"<string>"} (fastjson bean).
 */
public class Request {
    private int command;
    private String data;

    public Request() {
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
