/*
 * Plain mutable holder for one snapshot of question synchronization: a second count kept as a
 * long, a question index, and the two scores chuanScore and shouScore. Values come either all at
 * once from the four-argument constructor or one at a time through the setters, and toString
 * prints all four fields.
 */
package com.xy.basics.racing.model;

/**
 * 类功能描述：同步题目信息使用
 */

public class QuestionSync {
    private long currentSecond;
    private int questionIndex;
    private int chuanScore;
    private int shouScore;

    /**
     * Leaves all four fields at zero until the setters fill them in.
     */
    public QuestionSync() {
    }

    public QuestionSync(long currentSecond, int questionIndex, int chuanScore, int shouScore) {
        this.currentSecond = currentSecond;
        this.questionIndex = questionIndex;
        this.chuanScore = chuanScore;
        this.shouScore = shouScore;
    }

    public int getChuanScore() {
        return chuanScore;
    }

    public void setChuanScore(int chuanScore) {
        this.chuanScore = chuanScore;
    }

    public int getShouScore() {
        return shouScore;
    }

    public void setShouScore(int shouScore) {
        this.shouScore = shouScore;
    }

    public long getCurrentSecond() {
        return currentSecond;
    }

    public void setCurrentSecond(long currentSecond) {
        this.currentSecond = currentSecond;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    @Override
    public String toString() {
        return "QuestionSync{" +
                "currentSecond=" + currentSecond +
                ", questionIndex=" + questionIndex +
                ", chuanScore=" + chuanScore +
                ", shouScore=" + shouScore +
                '}';
    }
}
