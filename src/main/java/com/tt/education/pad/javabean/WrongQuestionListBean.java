/*
 * Pairs a type name with a count of wrong answers, both stored as Strings exactly as passed to the
 * constructor.
 */
package com.tt.education.pad.javabean;

public class WrongQuestionListBean {
    private String typeName;
    /**
     * Text, not a number, so sums or comparisons across entries need a parse by the caller.
     */
    private String falseNum;

    @Override
    public String toString() {
        return "WrongQuestionListBean{" +
                "typeName='" + typeName + '\'' +
                ", falseNum='" + falseNum + '\'' +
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

    public WrongQuestionListBean(String typeName, String falseNum) {
        this.typeName = typeName;
        this.falseNum = falseNum;
    }
}
