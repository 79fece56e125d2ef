/*
 * Holds ten integer score thresholds, one for each half-star step from half a star up to five
 * stars. ExamTestQuestionsCompletedActivity compares a percentage score against them in ascending
 * order, from getHalfStar to getFiveStar, and the first threshold the score falls below decides
 * the rating progress. Values are set once through the constructor or the setters, and toString
 * lists all ten for logging.
 */
package com.tt.education.pad.activity.examoriented;

public class ExamScoreRulesBean {
    /**
     * Lowest threshold: in the completed screen, a percentage below this value gives zero
     * progress.
     */
    private int halfStar;
    private int oneStar;
    private int halfOneStar;
    private int twoStar;
    private int halfTwoStar;
    private int threeStar;
    private int halfThreeStar;
    private int fourStar;
    private int halfFourStar;
    /**
     * Highest threshold: a percentage equal to or above this value gives full progress (100).
     */
    private int fiveStar;

    @Override
    public String toString() {
        return "ExamScoreRulesBean{" +
                "halfStar=" + halfStar +
                ", oneStar=" + oneStar +
                ", halfOneStar=" + halfOneStar +
                ", twoStar=" + twoStar +
                ", halfTwoStar=" + halfTwoStar +
                ", threeStar=" + threeStar +
                ", halfThreeStar=" + halfThreeStar +
                ", fourStar=" + fourStar +
                ", halfFourStar=" + halfFourStar +
                ", fiveStar=" + fiveStar +
                '}';
    }

    public int getHalfStar() {
        return halfStar;
    }

    public void setHalfStar(int halfStar) {
        this.halfStar = halfStar;
    }

    public int getOneStar() {
        return oneStar;
    }

    public void setOneStar(int oneStar) {
        this.oneStar = oneStar;
    }

    public int getHalfOneStar() {
        return halfOneStar;
    }

    public void setHalfOneStar(int halfOneStar) {
        this.halfOneStar = halfOneStar;
    }

    public int getTwoStar() {
        return twoStar;
    }

    public void setTwoStar(int twoStar) {
        this.twoStar = twoStar;
    }

    public int getHalfTwoStar() {
        return halfTwoStar;
    }

    public void setHalfTwoStar(int halfTwoStar) {
        this.halfTwoStar = halfTwoStar;
    }

    public int getThreeStar() {
        return threeStar;
    }

    public void setThreeStar(int threeStar) {
        this.threeStar = threeStar;
    }

    public int getHalfThreeStar() {
        return halfThreeStar;
    }

    public void setHalfThreeStar(int halfThreeStar) {
        this.halfThreeStar = halfThreeStar;
    }

    public int getFourStar() {
        return fourStar;
    }

    public void setFourStar(int fourStar) {
        this.fourStar = fourStar;
    }

    public int getHalfFourStar() {
        return halfFourStar;
    }

    public void setHalfFourStar(int halfFourStar) {
        this.halfFourStar = halfFourStar;
    }

    public int getFiveStar() {
        return fiveStar;
    }

    public void setFiveStar(int fiveStar) {
        this.fiveStar = fiveStar;
    }

    /**
     * Arguments run in the same ascending half-star order as the fields. Nothing here checks that
     * they increase; the completed screen's first-match comparison assumes that they do.
     */
    public ExamScoreRulesBean(int halfStar, int oneStar, int halfOneStar, int twoStar, int halfTwoStar, int threeStar, int halfThreeStar, int fourStar, int halfFourStar, int fiveStar) {
        this.halfStar = halfStar;
        this.oneStar = oneStar;
        this.halfOneStar = halfOneStar;
        this.twoStar = twoStar;
        this.halfTwoStar = halfTwoStar;
        this.threeStar = threeStar;
        this.halfThreeStar = halfThreeStar;
        this.fourStar = fourStar;
        this.halfFourStar = halfFourStar;
        this.fiveStar = fiveStar;
    }
}
