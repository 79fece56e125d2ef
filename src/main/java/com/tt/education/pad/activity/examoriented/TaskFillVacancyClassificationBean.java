/*
 * Holds one row's numbers, right answers and score as strings; the chosen answers are the only
 * part that can change.
 */
package com.tt.education.pad.activity.examoriented;

import java.util.List;

/**
 * One row of a classification fill: hand is the JSON array of the right texts, studentAnswer
 * the chosen ones.
 */
public class TaskFillVacancyClassificationBean {
    private String index;
    private String subQuestionNum;
    /**
     * Kept as unparsed JSON text, so reading the right texts needs a JSON parse.
     */
    private String hand;
    private List<String> studentAnswer;
    private String score;

    public TaskFillVacancyClassificationBean(String index, String subQuestionNum, String hand, List<String> studentAnswer, String score) {
        this.index = index;
        this.subQuestionNum = subQuestionNum;
        this.hand = hand;
        this.studentAnswer = studentAnswer;
        this.score = score;
    }

    public String getIndex() {
        return index;
    }

    public String getSubQuestionNum() {
        return subQuestionNum;
    }

    public String getHand() {
        return hand;
    }

    public List<String> getStudentAnswer() {
        return studentAnswer;
    }

    /**
     * Replaces the whole list rather than adding to it; the bean holds whatever list it is given.
     */
    public void setStudentAnswer(List<String> studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getScore() {
        return score;
    }
}
