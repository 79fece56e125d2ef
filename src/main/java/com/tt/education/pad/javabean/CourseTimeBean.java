/*
 * Read-only holder of one timetable lesson. Every field, dates and times included, is kept as
 * text, and nothing in the class sets or checks it.
 */
package com.tt.education.pad.javabean;

/**
 * One lesson of the timetable (course/getClassTimeList); classDate is yyyy-MM-dd.
 */
public class CourseTimeBean {
    private String classDate;
    private String className;
    private String classTime;
    private String teacherName;
    private String beginTime;
    private String endTime;

    public String getClassDate() {
        return classDate;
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
}
