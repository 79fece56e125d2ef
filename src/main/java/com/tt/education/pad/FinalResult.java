/*
 * Holds an integer result code and a float total score, with a getter and setter for each, a
 * constructor taking both, and a toString that prints both fields.
 */
package com.tt.education.pad;

public class FinalResult {
    public int ret;
    public float total_score;

    @Override
    public String toString() {
        return "FinalResult{" +
                "ret=" + ret +
                ", total_score=" + total_score +
                '}';
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public float getTotal_score() {
        return total_score;
    }

    public void setTotal_score(float total_score) {
        this.total_score = total_score;
    }

    /**
     * There is no no-argument constructor, so every instance is built with both values.
     */
    public FinalResult(int ret, float total_score) {
        this.ret = ret;
        this.total_score = total_score;
    }
}
