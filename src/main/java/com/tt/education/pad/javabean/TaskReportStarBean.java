/*
 * Carries ten integer tallies, one per half step by name from half up to five, set together by the
 * constructor and exposed through getters and setters. Values are plain ints with no range check,
 * so negative or overflowing counts pass through unchanged.
 */
package com.tt.education.pad.javabean;

public class TaskReportStarBean {
    /**
     * The order of the ten fields here matches the constructor parameters and the toString output,
     * from the smallest step to the largest.
     */
    private int half;
    private int one;
    private int halfOne;
    private int two;
    private int halfTwo;
    private int three;
    private int halfThree;
    private int four;
    private int halfFour;
    private int five;

    @Override
    public String toString() {
        // Prints the numbers unquoted, unlike the String-based beans in this package, so the
        // output lists all ten counts in field order.
        return "TaskReportStarBean{" +
                "half=" + half +
                ", one=" + one +
                ", halfOne=" + halfOne +
                ", two=" + two +
                ", halfTwo=" + halfTwo +
                ", three=" + three +
                ", halfThree=" + halfThree +
                ", four=" + four +
                ", halfFour=" + halfFour +
                ", five=" + five +
                '}';
    }

    public int getHalf() {
        return half;
    }

    public void setHalf(int half) {
        this.half = half;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public int getHalfOne() {
        return halfOne;
    }

    public void setHalfOne(int halfOne) {
        this.halfOne = halfOne;
    }

    public int getTwo() {
        return two;
    }

    public void setTwo(int two) {
        this.two = two;
    }

    public int getHalfTwo() {
        return halfTwo;
    }

    public void setHalfTwo(int halfTwo) {
        this.halfTwo = halfTwo;
    }

    public int getThree() {
        return three;
    }

    public void setThree(int three) {
        this.three = three;
    }

    public int getHalfThree() {
        return halfThree;
    }

    public void setHalfThree(int halfThree) {
        this.halfThree = halfThree;
    }

    public int getFour() {
        return four;
    }

    public void setFour(int four) {
        this.four = four;
    }

    public int getHalfFour() {
        return halfFour;
    }

    public void setHalfFour(int halfFour) {
        this.halfFour = halfFour;
    }

    public int getFive() {
        return five;
    }

    public void setFive(int five) {
        this.five = five;
    }

    /**
     * Ten int parameters of the same type in a row: a call that swaps two of them still compiles,
     * so callers must keep the order from half up to five exactly.
     */
    public TaskReportStarBean(int half, int one, int halfOne, int two, int halfTwo, int three, int halfThree, int four,
                              int halfFour, int five) {
        this.half = half;
        this.one = one;
        this.halfOne = halfOne;
        this.two = two;
        this.halfTwo = halfTwo;
        this.three = three;
        this.halfThree = halfThree;
        this.four = four;
        this.halfFour = halfFour;
        this.five = five;
    }
}
