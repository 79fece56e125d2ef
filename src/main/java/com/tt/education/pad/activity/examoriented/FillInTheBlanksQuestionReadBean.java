/*
 * Holds one fill-in-the-blank item for reading: a sub-question number, ttNum, handList and the
 * display text. All four are plain strings, so numbers and the handList value are kept as text and
 * are neither parsed nor split here. toString prints all four for logging.
 */
package com.tt.education.pad.activity.examoriented;

public class FillInTheBlanksQuestionReadBean {
    private String subQuestionNum;
    private String ttNum;
    private String handList;
    private String text;

    @Override
    public String toString() {
        return "FillInTheBlanksQuestionReadBean{" +
                "subQuestionNum='" + subQuestionNum + '\'' +
                ", ttNum='" + ttNum + '\'' +
                ", handList='" + handList + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    public String getSubQuestionNum() {
        return subQuestionNum;
    }

    public void setSubQuestionNum(String subQuestionNum) {
        this.subQuestionNum = subQuestionNum;
    }

    public String getTtNum() {
        return ttNum;
    }

    public void setTtNum(String ttNum) {
        this.ttNum = ttNum;
    }

    public String getHandList() {
        return handList;
    }

    public void setHandList(String handList) {
        this.handList = handList;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Stores the four arguments unchanged; no field is checked or parsed, and any of them may be
     * null.
     */
    public FillInTheBlanksQuestionReadBean(String subQuestionNum, String ttNum, String handList, String text) {
        this.subQuestionNum = subQuestionNum;
        this.ttNum = ttNum;
        this.handList = handList;
        this.text = text;
    }
}
