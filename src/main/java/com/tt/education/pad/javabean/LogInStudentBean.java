/*
 * An immutable pair of parent and student ids, fixed by the constructor; there are no setters.
 */
package com.tt.education.pad.javabean;

/** One student of the logged-in parent's account, as student/login lists them. */
public class LogInStudentBean {
    private String parentId;
    private String studentId;

    public LogInStudentBean(String parentId, String studentId) {
        this.parentId = parentId;
        this.studentId = studentId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getStudentId() {
        return studentId;
    }
}
