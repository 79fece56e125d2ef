/*
 * Holds one true/false question entry: its option, num, text, subQuestionNum and score, each as a
 * string. Nothing here parses num or score or compares option against an answer. The constructor
 * fills all five fields, the setters change them one at a time, and toString lists them for
 * logging.
 */
package com.tt.education.pad.activity.examoriented;

public class JudgeQuestionBean {
    private String option;
    private String num;
    private String text;
    private String subQuestionNum;
    private String score;

    @Override
    public String toString() {
        return "JudgeQuestionBean{" +
                "option='" + option + '\'' +
                ", num='" + num + '\'' +
                ", text='" + text + '\'' +
                ", subQuestionNum='" + subQuestionNum + '\'' +
                ", score='" + score + '\'' +
                '}';
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubQuestionNum() {
        return subQuestionNum;
    }

    public void setSubQuestionNum(String subQuestionNum) {
        this.subQuestionNum = subQuestionNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Parameter order is option, num, text, subQuestionNum, score; callers pass every value as a
     * string, and each is stored unchanged, without checks.
     */
    public JudgeQuestionBean(String option, String num, String text, String subQuestionNum, String score) {
        this.option = option;
        this.num = num;
        this.text = text;
        this.subQuestionNum = subQuestionNum;
        this.score = score;
    }
}
