/*
 * Bean for one online classmate as the game server lists them. A JSON binder creates it through
 * the public no-arg constructor and fills it through the setters, so each property's JSON key
 * follows its accessor names.
 */
package com.xy.basics.racing.model;

/**
 * A classmate who is on line in the game (fastjson bean).
 */
public class OnLineFriend {
    /**
     * Keys missing from the JSON leave int fields at 0 and String fields null, so 0 and null also
     * stand for "not sent".
     */
    private int studentId;
    private String name;
    private String schoolName;
    private int pointRecord;
    private String dan;
    private String ossHead;
    private int playing;

    public OnLineFriend() {
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getPointRecord() {
        return pointRecord;
    }

    public void setPointRecord(int pointRecord) {
        this.pointRecord = pointRecord;
    }

    public String getDan() {
        return dan;
    }

    public void setDan(String dan) {
        this.dan = dan;
    }

    public String getOssHead() {
        return ossHead;
    }

    public void setOssHead(String ossHead) {
        this.ossHead = ossHead;
    }

    public int getPlaying() {
        return playing;
    }

    public void setPlaying(int playing) {
        this.playing = playing;
    }
}
