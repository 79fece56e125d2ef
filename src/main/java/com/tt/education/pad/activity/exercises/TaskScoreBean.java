/*
 * Pairs a boolean flag with an int score. Both are public fields, so code can set them directly as
 * well as through the accessors.
 */
package com.tt.education.pad.activity.exercises;

public class TaskScoreBean {
    /**
     * 是否答对
     */
    public boolean speechCan;
    /**
     * 扣分
     */
    public int score;

    @Override
    public String toString() {
        return "TaskScoreBean{" +
                "speechCan=" + speechCan +
                ", score=" + score +
                '}';
    }

    public boolean isSpeechCan() {
        return speechCan;
    }

    public void setSpeechCan(boolean speechCan) {
        this.speechCan = speechCan;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * The only constructor needs both values. As primitives, they can never be null.
     */
    public TaskScoreBean(boolean speechCan, int score) {
        this.speechCan = speechCan;
        this.score = score;
    }
}
