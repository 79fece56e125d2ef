/*
 * A mutable phone and password pair. The no-argument constructor leaves both fields null until the
 * setters run; the two-argument one fills both at once.
 */
package com.tt.education.pad.javabean;

/** A remembered login: phone and password (the login screen stores it as JSON). */
public class RememberPwdBean {
    private String phone;
    private String pwd;

    public RememberPwdBean() {
    }

    public RememberPwdBean(String phone, String pwd) {
        this.phone = phone;
        this.pwd = pwd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public String toString() {
        return "RememberPwdBean{" + "phone=" + phone + ", pwd=" + pwd + "}";
    }
}
