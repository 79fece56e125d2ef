/*
 * Bean for one answer sent to the game server, serialised through its getters, so each JSON key
 * matches a getter name; isCorrect gives the key for the boolean.
 */
package com.xy.basics.racing.model;

/**
 * One answer sent to the game server: the option, the question index, right or not, when, and seconds left (fastjson bean).
 */
public class QuestionAnswer {
    private String answer;
    private int index;
    private boolean correct;
    /**
     * answerTime is a long and seconds an int; neither is checked or converted here, so their
     * units are whatever the sender puts in.
     */
    private long answerTime;
    private int seconds;

    public QuestionAnswer() {
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
