/*
 * Holds one question row for the read-style single-choice list. It keeps the row's order number,
 * its option beans, the question text, the correct option and that option's score, all as strings
 * except the option list.
 */
package com.tt.education.pad.activity.examoriented;

import java.util.List;

public class ExamOrientedTaskSingleChoiceQuestionReadBean {

    /*题的顺序号*/
    private String ttNum;
    /*内容*/
    private List<SingleChoiceQuestionBean> answerContent;
    /*问题*/
    private String text;
    /*答案*/
    private String option;
    /*分数*/
    private String score;

    @Override
    public String toString() {
        return "ExamOrientedTaskSingleChoiceQuestionReadBean{" +
                "ttNum='" + ttNum + '\'' +
                ", answerContent=" + answerContent +
                ", text='" + text + '\'' +
                ", option='" + option + '\'' +
                ", score='" + score + '\'' +
                '}';
    }

    public String getTtNum() {
        return ttNum;
    }

    public void setTtNum(String ttNum) {
        this.ttNum = ttNum;
    }

    /**
     * Returns the stored list itself, so isSelect changes the fragment makes on its items are what
     * the row adapter displays.
     */
    public List<SingleChoiceQuestionBean> getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(List<SingleChoiceQuestionBean> answerContent) {
        this.answerContent = answerContent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The read fragment passes the 1-based row number as ttNum; e.g. row 0 gets "1".
     */
    public ExamOrientedTaskSingleChoiceQuestionReadBean(String ttNum, List<SingleChoiceQuestionBean> answerContent, String text, String option, String score) {
        this.ttNum = ttNum;
        this.answerContent = answerContent;
        this.text = text;
        this.option = option;
        this.score = score;
    }
}
