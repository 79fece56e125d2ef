/*
 * A plain pair of Strings, a sub-question number and its text, set through the constructor or the
 * setters. Unlike the other beans alongside it, it does not implement Serializable.
 */
package com.tt.education.pad.javabean;

/**
 * 表现内容 bean 类
 */
public class ProblemAnalysisDialogBean {

    private String subQuestionNum;
    private String text;

    @Override
    public String toString() {
        return "ProblemAnalysisDialogBean{" +
                "subQuestionNum='" + subQuestionNum + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    public String getSubQuestionNum() {
        return subQuestionNum;
    }

    public void setSubQuestionNum(String subQuestionNum) {
        this.subQuestionNum = subQuestionNum;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Both values are stored unchanged, and null is accepted for either one.
     */
    public ProblemAnalysisDialogBean(String subQuestionNum, String text) {
        this.subQuestionNum = subQuestionNum;
        this.text = text;
    }
}
