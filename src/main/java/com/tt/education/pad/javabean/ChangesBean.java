/*
 * Holds three String values, ct, qn and qIds, all set by the single constructor and replaceable
 * through setters. toString quotes each one, printing null as 'null'.
 */
package com.tt.education.pad.javabean;

public class ChangesBean {
    private String ct;
    private String qn;
    private String qIds;

    @Override
    public String toString() {
        return "ChangesBean{" +
                "ct='" + ct + '\'' +
                ", qn='" + qn + '\'' +
                ", qIds='" + qIds + '\'' +
                '}';
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getQn() {
        return qn;
    }

    public void setQn(String qn) {
        this.qn = qn;
    }

    /**
     * The accessors for qIds keep the field's lowercase q: getqIds and setqIds.
     */
    public String getqIds() {
        return qIds;
    }

    public void setqIds(String qIds) {
        this.qIds = qIds;
    }

    public ChangesBean(String ct, String qn, String qIds) {
        this.ct = ct;
        this.qn = qn;
        this.qIds = qIds;
    }
}
