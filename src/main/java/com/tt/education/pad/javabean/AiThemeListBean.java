package com.tt.education.pad.javabean;

import java.io.Serializable;

/**
 * A speaking topic of the AI teacher, with the pupil's progress in it.
 */
public class AiThemeListBean implements Serializable {
    private String topicId;
    private String topicName;
    private String topicDesc;
    private String imgUrl;
    private String exerciseId;
    private String exerciseAnswerId;
    private Integer totalQuestionCount;
    private Integer answeredQuestionCount;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getExerciseAnswerId() {
        return exerciseAnswerId;
    }

    public void setExerciseAnswerId(String exerciseAnswerId) {
        this.exerciseAnswerId = exerciseAnswerId;
    }

    public Integer getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public void setTotalQuestionCount(Integer totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public Integer getAnsweredQuestionCount() {
        return answeredQuestionCount;
    }

    public void setAnsweredQuestionCount(Integer answeredQuestionCount) {
        this.answeredQuestionCount = answeredQuestionCount;
    }
}
