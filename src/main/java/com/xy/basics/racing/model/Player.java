/*
 * Bean for one racer from the game server, filled through its setters. Each JSON key matches an
 * accessor name, so renaming a getter or setter changes which key is read or written.
 */
package com.xy.basics.racing.model;

/**
 * A racer as the game server knows it (fastjson bean).
 */
public class Player {
    /**
     * Absent keys leave the ints at 0 and the Strings null; roomId is a String while the other ids
     * are ints.
     */
    private int id;
    private String name;
    private String headImage;
    private String schoolName;
    private String dan;
    private int stars;
    private int raceGroupId;
    private String roomId;

    /**
     * Kept public and empty so the binder can create the object before filling it.
     */
    public Player() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDan() {
        return dan;
    }

    public void setDan(String dan) {
        this.dan = dan;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getRaceGroupId() {
        return raceGroupId;
    }

    public void setRaceGroupId(int raceGroupId) {
        this.raceGroupId = raceGroupId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
