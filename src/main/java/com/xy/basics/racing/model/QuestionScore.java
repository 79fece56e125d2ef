/*
 * Bean for the game server's reply after an answer, filled through its setters.
 */
package com.xy.basics.racing.model;

/**
 * The game server's scores after an answer: own and rival (fastjson bean).
 */
public class QuestionScore {
    private String answer;
    /**
     * Named questionIndex here while QuestionAnswer names the same kind of value index, so the two
     * JSON keys differ.
     */
    private int questionIndex;
    private int score;
    private int rivalScore;

    public QuestionScore() {
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRivalScore() {
        return rivalScore;
    }

    public void setRivalScore(int rivalScore) {
        this.rivalScore = rivalScore;
    }
}
