/*
 * Carries one history entry for a schedule as Strings: its name, three id fields and a score for
 * each of those three groups. Values are set through the single seven-argument constructor and can
 * be replaced through setters; nothing is parsed or validated.
 */
package com.tt.education.pad.javabean;

public class HistoryTaskBean {
    /**
     * 任务名称
     */
    private String scheduleName;
    /**
     * 预习题ID
     */
    private String prepareIds;
    /**
     * 作业题ID
     */
    private String homeworkIds;
    /**
     * 复习题归类ID
     */
    private String reviewIds;
    /**
     * Scores are kept as text, so any numeric comparison or sum needs the caller to parse them and
     * handle null or non-numeric values.
     */
    private String prepareScore;
    private String homeworkScore;
    private String reviewScore;


    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "HistoryTaskBean{" +
                "scheduleName='" + scheduleName + '\'' +
                ", prepareIds='" + prepareIds + '\'' +
                ", homeworkIds='" + homeworkIds + '\'' +
                ", reviewIds='" + reviewIds + '\'' +
                ", prepareScore='" + prepareScore + '\'' +
                ", homeworkScore='" + homeworkScore + '\'' +
                ", reviewScore='" + reviewScore + '\'' +
                '}';
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getPrepareIds() {
        return prepareIds;
    }

    public void setPrepareIds(String prepareIds) {
        this.prepareIds = prepareIds;
    }

    public String getHomeworkIds() {
        return homeworkIds;
    }

    public void setHomeworkIds(String homeworkIds) {
        this.homeworkIds = homeworkIds;
    }

    public String getReviewIds() {
        return reviewIds;
    }

    public void setReviewIds(String reviewIds) {
        this.reviewIds = reviewIds;
    }

    public String getPrepareScore() {
        return prepareScore;
    }

    public void setPrepareScore(String prepareScore) {
        this.prepareScore = prepareScore;
    }

    public String getHomeworkScore() {
        return homeworkScore;
    }

    public void setHomeworkScore(String homeworkScore) {
        this.homeworkScore = homeworkScore;
    }

    public String getReviewScore() {
        return reviewScore;
    }

    public void setReviewScore(String reviewScore) {
        this.reviewScore = reviewScore;
    }

    /**
     * The only constructor, so no no-arg instance can be made. All seven parameters are Strings,
     * so passing them in the wrong order still compiles and stores values in the wrong fields.
     */
    public HistoryTaskBean(String scheduleName, String prepareIds, String homeworkIds, String reviewIds, String prepareScore, String homeworkScore, String reviewScore) {
        this.scheduleName = scheduleName;
        this.prepareIds = prepareIds;
        this.homeworkIds = homeworkIds;
        this.reviewIds = reviewIds;
        this.prepareScore = prepareScore;
        this.homeworkScore = homeworkScore;
        this.reviewScore = reviewScore;
    }
}
