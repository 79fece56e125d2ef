/*
 * Holds thirteen String values for one record, among them ids, a duration, begin and end
 * timestamps, names, an attendance value, a cover URL, class details and a file location. Values
 * are stored exactly as passed. Nothing parses the timestamps or duration, compares them or checks
 * that begin precedes end, so any arithmetic on them is left to callers. The only constructor
 * takes every field, and setters can replace any one afterward.
 */
package com.tt.education.pad.javabean;

public class CloudHisoryBean {
    private String id;
    private String liveId;
    private String duration;
    /**
     * The timestamps are text, so ordering them as strings matches numeric order only when they
     * have the same number of digits. For example, "999" sorts after "1000".
     */
    private String beginTimestamp;
    private String endTimestamp;
    private String teacherName;
    /**
     * isAttendance is a String, not a boolean, so whatever marker it holds must be compared as
     * text, and it may be null.
     */
    private String isAttendance;
    private String liveName;
    private String coverUrl;
    private String className;
    private String classTime;
    private String recordId;
    private String fileLocation;

    /**
     * Prints all thirteen fields quoted in declaration order, e.g. id='null' for an unset field.
     */
    @Override
    public String toString() {
        return "CloudHisoryBean{" +
                "id='" + id + '\'' +
                ", liveId='" + liveId + '\'' +
                ", duration='" + duration + '\'' +
                ", beginTimestamp='" + beginTimestamp + '\'' +
                ", endTimestamp='" + endTimestamp + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", isAttendance='" + isAttendance + '\'' +
                ", liveName='" + liveName + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", className='" + className + '\'' +
                ", classTime='" + classTime + '\'' +
                ", recordId='" + recordId + '\'' +
                ", fileLocation='" + fileLocation + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBeginTimestamp() {
        return beginTimestamp;
    }

    public void setBeginTimestamp(String beginTimestamp) {
        this.beginTimestamp = beginTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getIsAttendance() {
        return isAttendance;
    }

    public void setIsAttendance(String isAttendance) {
        this.isAttendance = isAttendance;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    /**
     * All thirteen parameters are Strings, so passing two in swapped order, such as endTimestamp
     * before beginTimestamp, still compiles and stores the wrong values without any error. Match
     * the declaration order exactly.
     */
    public CloudHisoryBean(String id, String liveId, String duration, String beginTimestamp, String endTimestamp, String teacherName, String isAttendance, String liveName, String coverUrl, String className, String classTime, String recordId, String fileLocation) {
        this.id = id;
        this.liveId = liveId;
        this.duration = duration;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
        this.teacherName = teacherName;
        this.isAttendance = isAttendance;
        this.liveName = liveName;
        this.coverUrl = coverUrl;
        this.className = className;
        this.classTime = classTime;
        this.recordId = recordId;
        this.fileLocation = fileLocation;
    }
}
