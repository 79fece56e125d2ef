/*
 * Holds one class member's login name, display name, role and picture. Only the two names can be
 * changed after the object is filled.
 */
package com.tt.education.pad.javabean;

/**
 * One member of a live class, from cloud/getStudentListAndSign.
 */
public class CloudStuBean {
    private String loginName;
    private String userName;
    private String roleType;
    private String imageUrl;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
