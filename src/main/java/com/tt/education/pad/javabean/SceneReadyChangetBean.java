/*
 * A holder for a question-change message, with ten String fields whose names match the ten keys of
 * the JSON sample above one-to-one. The values are stored by the constructor or the setters and
 * returned unchanged; nothing is parsed or checked. It does not implement Serializable, and it has
 * no no-argument constructor, so every instance is created with all ten values.
 */
package com.tt.education.pad.javabean;

/**
 * 题目变化 bean 类
 * {"busyworkId":"","scheduleName":"","questionIds":"","scheduleId":"","classAge":"","type":"","classProperty":"","highestScore":"","errorNum":"","correctErrorNum":""}
 */
public class SceneReadyChangetBean {

    /**busyworkId	 	前置小节ID*/

    /**scheduleName	 	小节名称*/

    /**questionIds	 	小节所有题目ID*/

    /**scheduleId	 	正课小节ID*/

    /**classAge	 	学年ID*/

    /**type	 	3播放子题题干/6核对答案 */

    /**classProperty	 	班级ID */

    /**highestScore	 	口语主观题内容*/

    /**errorNum	 	请求序号*/

    private String busyworkId;
    private String scheduleName;
    private String questionIds;
    private String scheduleId;
    private String classAge;
    /**
     * Stored as free text. The 3 and 6 listed in the field notes above are not enforced, so any
     * other string, or null, is kept as is.
     */
    private String type;
    private String classProperty;
    private String highestScore;
    private String errorNum;
    /**
     * The only field missing from the field notes above. Like the rest, it is a plain String with
     * no checks.
     */
    private String correctErrorNum;

    @Override
    public String toString() {
        // A null field prints as 'null' in quotes, the same as a stored string "null".
        return "SceneReadyChangetBean{" +
                "busyworkId='" + busyworkId + '\'' +
                ", scheduleName='" + scheduleName + '\'' +
                ", questionIds='" + questionIds + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", classAge='" + classAge + '\'' +
                ", type='" + type + '\'' +
                ", classProperty='" + classProperty + '\'' +
                ", highestScore='" + highestScore + '\'' +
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

    public String getClassAge() {
        return classAge;
    }

    public void setClassAge(String classAge) {
        this.classAge = classAge;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassProperty() {
        return classProperty;
    }

    public void setClassProperty(String classProperty) {
        this.classProperty = classProperty;
    }

    public String getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(String highestScore) {
        this.highestScore = highestScore;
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
     * The parameter order matches the field order and the JSON sample. All ten are Strings, so
     * putting two arguments in the wrong order still compiles. For example, swapping errorNum and
     * correctErrorNum silently stores each value in the other field.
     */
    public SceneReadyChangetBean(String busyworkId, String scheduleName, String questionIds, String scheduleId, String classAge, String type, String classProperty, String highestScore, String errorNum, String correctErrorNum) {
        this.busyworkId = busyworkId;
        this.scheduleName = scheduleName;
        this.questionIds = questionIds;
        this.scheduleId = scheduleId;
        this.classAge = classAge;
        this.type = type;
        this.classProperty = classProperty;
        this.highestScore = highestScore;
        this.errorNum = errorNum;
        this.correctErrorNum = correctErrorNum;
    }
}
