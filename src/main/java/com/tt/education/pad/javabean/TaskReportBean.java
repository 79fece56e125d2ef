/*
 * Holds one student's report row for a task as nine plain text values, filled in all at once by
 * the constructor and read back through getters. Nothing is parsed or checked, so score, minutes
 * and date stay as whatever strings the caller passed, including null.
 */
package com.tt.education.pad.javabean;

public class TaskReportBean {
    private String id;
    private String studentId;
    private String studentName;
    private String campId;
    private String campName;
    /**
     * Kept as a String rather than a number, so any arithmetic or sorting on it needs a parse by
     * the caller, and a non-numeric value fails only there.
     */
    private String countScore;
    private String learnMinutes;
    /**
     * Stored as given with no date type or format applied, so comparing two of these compares
     * text, not time.
     */
    private String completeDate;
    private String star;

    @Override
    public String toString() {
        // Wraps every value in single quotes, so a null field prints as 'null' and cannot be told
        // apart from the literal text null.
        return "TaskReportBean{" +
                "id='" + id + '\'' +
                ", studentId='" + studentId + '\'' +
                ", studentName='" + studentName + '\'' +
                ", campId='" + campId + '\'' +
                ", campName='" + campName + '\'' +
                ", countScore='" + countScore + '\'' +
                ", learnMinutes='" + learnMinutes + '\'' +
                ", completeDate='" + completeDate + '\'' +
                ", star='" + star + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCampId() {
        return campId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public String getCampName() {
        return campName;
    }

    public void setCampName(String campName) {
        this.campName = campName;
    }

    public String getCountScore() {
        return countScore;
    }

    public void setCountScore(String countScore) {
        this.countScore = countScore;
    }

    public String getLearnMinutes() {
        return learnMinutes;
    }

    public void setLearnMinutes(String learnMinutes) {
        this.learnMinutes = learnMinutes;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    /**
     * The only constructor, so every instance needs all nine values up front; all are Strings, so
     * swapping two arguments still compiles and only shows up as wrong data.
     */
    public TaskReportBean(String id, String studentId, String studentName, String campId, String campName, String countScore,
                          String learnMinutes, String completeDate, String star) {
        this.id = id;
        this.studentId = studentId;
        this.studentName = studentName;
        this.campId = campId;
        this.campName = campName;
        this.countScore = countScore;
        this.learnMinutes = learnMinutes;
        this.completeDate = completeDate;
        this.star = star;
    }
}
