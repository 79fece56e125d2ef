/*
 * Combines identifying text for one piece of work (busyworkId, paperId, scheduleName, classId)
 * with a score and seven integer tallies running from half to halfThree. Everything is set at
 * construction and read or replaced through plain getters and setters, and no value is validated
 * or derived.
 */
package com.tt.education.pad.javabean;

public class WrongBoruoBean {
    private String busyworkId;
    private String paperId;
    private String scheduleName;
    /**
     * The score is text while the tallies below are ints, so a caller relating the two must parse
     * this one first.
     */
    private String score;
    /**
     * These seven counts match the first seven fields of TaskReportStarBean but stop at halfThree,
     * so there is nowhere here to store four, halfFour or five.
     */
    private int half;
    private int one;
    private int halfOne;
    private int two;
    private int halfTwo;
    private int three;
    private int halfThree;
    /**
     * Declared after the tallies, and the constructor likewise takes it last, after the seven
     * ints.
     */
    private String classId;

    @Override
    public String toString() {
        // Quotes the String fields and prints the int fields bare, in declaration order.
        return "WrongBoruoBean{" +
                "busyworkId='" + busyworkId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", scheduleName='" + scheduleName + '\'' +
                ", score='" + score + '\'' +
                ", half=" + half +
                ", one=" + one +
                ", halfOne=" + halfOne +
                ", two=" + two +
                ", halfTwo=" + halfTwo +
                ", three=" + three +
                ", halfThree=" + halfThree +
                ", classId='" + classId + '\'' +
                '}';
    }

    public String getBusyworkId() {
        return busyworkId;
    }

    public void setBusyworkId(String busyworkId) {
        this.busyworkId = busyworkId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Twelve parameters: four Strings first, seven ints next and one String last; swapping two
     * neighbours of the same type compiles silently, so callers must match this order exactly.
     */
    public WrongBoruoBean(String busyworkId, String paperId, String scheduleName, String score, int half, int one, int halfOne, int two, int halfTwo, int three, int halfThree, String classId) {
        this.busyworkId = busyworkId;
        this.paperId = paperId;
        this.scheduleName = scheduleName;
        this.score = score;
        this.half = half;
        this.one = one;
        this.halfOne = halfOne;
        this.two = two;
        this.halfTwo = halfTwo;
        this.three = three;
        this.halfThree = halfThree;
        this.classId = classId;
    }
}
