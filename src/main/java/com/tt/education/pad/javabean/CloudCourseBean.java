/*
 * Holds one live class as strings only, numbers and flags included. Callers have to parse
 * beginTime, endTime or toTime themselves before doing any arithmetic.
 */
package com.tt.education.pad.javabean;

import java.io.Serializable;

/**
 * A live class of the pupil (student/cloud lists). beginTime and endTime are epoch milliseconds as text; toTime is the seconds left before the start, set by the list.
 */
public class CloudCourseBean implements Serializable {
    private String courseId;
    private String className;
    private String classTime;
    private String teacherName;
    private String beginTime;
    private String endTime;
    private String beginTimestamp;
    private String isBegin;
    private String pastTime;
    private String toTime;
    private String fileLocation;
    private String recordId;

    public String getCourseId() {
        return courseId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassTime() {
        return classTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBeginTimestamp() {
        return beginTimestamp;
    }

    public String getIsBegin() {
        return isBegin;
    }

    public String getPastTime() {
        return pastTime;
    }

    public String getToTime() {
        return toTime;
    }

    /**
     * The only setter, so toTime is the one field that can change after the object is filled; all
     * the other fields keep the values they were read with.
     */
    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public String getRecordId() {
        return recordId;
    }
}
