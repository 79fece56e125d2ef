/*
 * Carries one attendance record, made up of its date, attendance status, class time and make-up
 * type, as four Strings with no parsing or validation.
 */
package com.tt.education.pad.javabean;

public class StudyDiligentBean {

    private String classDate;  //日期
    private String attendStatus; //上课状态(上课、缺课、迟到、早退)
    private String classTime;  //课时
    private String makeupType; //补课类型(不需补课: 返回为空 需要约补:返回需约补，需要补课返回需要补课)

    /**
     * Leaves all four fields null until the setters run.
     */
    public StudyDiligentBean() {
    }


    @Override
    public String toString() {
        return "StudyDiligentBean{" +
                "classDate='" + classDate + '\'' +
                ", attendStatus='" + attendStatus + '\'' +
                ", classTime='" + classTime + '\'' +
                ", makeupType='" + makeupType + '\'' +
                '}';
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public String getAttendStatus() {
        return attendStatus;
    }

    public void setAttendStatus(String attendStatus) {
        this.attendStatus = attendStatus;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getMakeupType() {
        return makeupType;
    }

    public void setMakeupType(String makeupType) {
        this.makeupType = makeupType;
    }

    /**
     * Arguments must follow field order; all four are String, so a swap compiles and stores values
     * in the wrong fields.
     */
    public StudyDiligentBean(String classDate, String attendStatus, String classTime, String makeupType) {
        this.classDate = classDate;
        this.attendStatus = attendStatus;
        this.classTime = classTime;
        this.makeupType = makeupType;
    }
}
