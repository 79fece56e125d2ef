/*
 * Carries one correction entry for a practice: the work id, schedule name and id, the question
 * ids, the total wrong-question count and the corrected count. All are Strings filled by one
 * six-argument constructor.
 */
package com.tt.education.pad.javabean;

public class PracticeChangetBean {

    /**
     * 作业ID
     */
    private String busyworkId;

    /**
     * scheduleName is set alongside scheduleId but never derived from it, so the two can disagree
     * if only one is changed.
     */
    private String scheduleName;

    /**
     * 题目ID
     */
    private String questionIds;

    /**
     * 小节ID
     */
    private String scheduleId;

    /**
     * 总错题数量
     */
    private String errorNum;

    /**
     * 已订正错题数量
     */
    private String correctErrorNum;
    /**
     * Prints all six fields in quotes in declaration order; both counts appear as their raw text.
     */
    @Override
    public String toString() {
        return "PracticeChangetBean{" +
                "busyworkId='" + busyworkId + '\'' +
                ", scheduleName='" + scheduleName + '\'' +
                ", questionIds='" + questionIds + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", errorNum='" + errorNum + '\'' +
                ", correctErrorNum='" + correctErrorNum + '\'' +
                '}';
    }
    public String getBusyworkId() {
        return busyworkId;
    }

    public void setBusyworkId(String busyworkId) {
        this.busyworkId = busyworkId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(String errorNum) {
        this.errorNum = errorNum;
    }

    public String getCorrectErrorNum() {
        return correctErrorNum;
    }

    public void setCorrectErrorNum(String correctErrorNum) {
        this.correctErrorNum = correctErrorNum;
    }

    /**
     * Both counts are Strings, so a remaining count, such as 5 wrong minus 3 corrected giving 2,
     * has to be worked out by the caller after parsing. The constructor stores whatever it gets.
     */
    public PracticeChangetBean(String busyworkId, String scheduleName, String questionIds, String scheduleId, String errorNum, String correctErrorNum) {
        this.busyworkId = busyworkId;
        this.scheduleName = scheduleName;
        this.questionIds = questionIds;
        this.scheduleId = scheduleId;
        this.errorNum = errorNum;
        this.correctErrorNum = correctErrorNum;
    }
}
