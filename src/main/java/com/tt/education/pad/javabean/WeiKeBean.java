/*
 * Carries one micro-course as text. Apart from name, which can be replaced, the fields are
 * read-only and are filled only by direct field access.
 */
package com.tt.education.pad.javabean;

/**
 * A micro-course (microcourse/getStudentMicroCourse); source "0" is a video file, any other a web page.
 */
public class WeiKeBean {
    /**
     * Held as text, so it is compared with "0" as a string, and a null source never equals "0".
     */
    private String source;
    private String shareUrl;
    private String name;
    private String claName;
    private String shareCreateTime;
    private String empName;

    public String getSource() {
        return source;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClaName() {
        return claName;
    }

    public String getShareCreateTime() {
        return shareCreateTime;
    }

    public String getEmpName() {
        return empName;
    }
}
