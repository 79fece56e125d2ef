/*
 * Pairs a schedule name with a score, both kept as text; the score is never parsed, so any string,
 * including null, is stored and printed as given.
 */
package com.tt.education.pad.javabean;

public class StudyAbiltyBean {
    private String scheduleName;
    private String score;

    @Override
    public String toString() {
        return "StudyAbiltyBean{" +
                "scheduleName='" + scheduleName + '\'' +
                ", score='" + score + '\'' +
                '}';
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

    /**
     * The only constructor, so both values must be supplied when the bean is created.
     */
    public StudyAbiltyBean(String scheduleName, String score) {
        this.scheduleName = scheduleName;
        this.score = score;
    }
}
