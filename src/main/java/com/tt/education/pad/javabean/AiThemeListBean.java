/*
 * Serializable, so a topic can be put into an Intent or Bundle. Only the answer id and the
 * answered count have setters, so progress can be updated on the same object.
 */
package com.tt.education.pad.javabean;

import java.io.Serializable;

/**
 * A speaking topic of the AI teacher, with the pupil's progress in it.
 */
public class AiThemeListBean implements Serializable {
    private String topicId;
    private String topicName;
    private String imgUrl;
    private String exerciseId;
    private String exerciseAnswerId;
    /**
     * Both counts are boxed Integers and may be null. Unboxing one, as when passing
     * answeredQuestionCount to Dialog_AiContinue's int parameter, needs a null check first.
     */
    private Integer totalQuestionCount;
    private Integer answeredQuestionCount;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getExerciseId() {
        return exerciseId;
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

    public Integer getAnsweredQuestionCount() {
        return answeredQuestionCount;
    }

    public void setAnsweredQuestionCount(Integer answeredQuestionCount) {
        this.answeredQuestionCount = answeredQuestionCount;
    }
}
