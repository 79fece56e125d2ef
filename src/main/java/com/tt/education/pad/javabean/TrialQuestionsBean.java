/*
 * Carries one trial-test answer record as text. No setter or constructor takes the values, so they
 * arrive only through direct field access and are read through the getters.
 */
package com.tt.education.pad.javabean;

/**
 * One trial-test answer record (exam/testcourse/getStuTestCourseAnswer).
 */
public class TrialQuestionsBean {
    private String testName;
    private String score;
    private String createTime;
    private String teacherName;
    private String remark;

    public String getTestName() {
        return testName;
    }

    public String getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getRemark() {
        return remark;
    }
}
