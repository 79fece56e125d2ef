/*
 * Bean for a race's state sent on reconnecting, filled through its setters or the three-value
 * constructor.
 */
package com.xy.basics.racing.model;

/**
 * Where a race stands on reconnecting: seconds left, question index, score (fastjson bean).
 */
public class Reconnection {
    private int seconds;
    private int index;
    private int score;

    public Reconnection() {
    }

    /**
     * Sets all three fields at once; the no-arg constructor stays for bean-style binding.
     */
    public Reconnection(int seconds, int index, int score) {
        this.seconds = seconds;
        this.index = index;
        this.score = score;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
