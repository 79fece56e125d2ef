/*
 * Holds per-type wrong-answer data: the type name, a count, a percentage and an id list, all as
 * Strings set together in the constructor. It adds falsePercent and falseIds to the two fields of
 * WrongQuestionListBean but shares no code with it.
 */
package com.tt.education.pad.javabean;

public class WrongTaskBean {
    private String typeName;
    private String falseNum;
    /**
     * No percentage is computed here; the value is whatever text the caller supplies, so it need
     * not agree with falseNum.
     */
    private String falsePercent;
    private String falseIds;

    @Override
    public String toString() {
        return "WrongTaskBean{" +
                "typeName='" + typeName + '\'' +
                ", falseNum='" + falseNum + '\'' +
                ", falsePercent='" + falsePercent + '\'' +
                ", falseIds='" + falseIds + '\'' +
                '}';
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getFalseNum() {
        return falseNum;
    }

    public void setFalseNum(String falseNum) {
        this.falseNum = falseNum;
    }

    public String getFalsePercent() {
        return falsePercent;
    }

    public void setFalsePercent(String falsePercent) {
        this.falsePercent = falsePercent;
    }

    public String getFalseIds() {
        return falseIds;
    }

    public void setFalseIds(String falseIds) {
        this.falseIds = falseIds;
    }

    public WrongTaskBean(String typeName, String falseNum, String falsePercent, String falseIds) {
        this.typeName = typeName;
        this.falseNum = falseNum;
        this.falsePercent = falsePercent;
        this.falseIds = falseIds;
    }
}
