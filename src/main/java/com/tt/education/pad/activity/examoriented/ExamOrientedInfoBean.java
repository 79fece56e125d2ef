/*
 * Holds one question's fields exactly as the constructor received them, all as strings; there are
 * no setters, so a changed question needs a new object.
 */
package com.tt.education.pad.activity.examoriented;

/**
 * One question of a paper or of the wrong-question list, as the server lists it; answer is the
 * question's answerContent JSON.
 */
public class ExamOrientedInfoBean {
    private String id;
    private String paperId;
    private String moduleId;
    private String moduleName;
    private String questionId;
    private String questionTypeId;
    /**
     * A String, so comparing two of these as text puts "10" before "9".
     */
    private String orderNum;
    private String answerType;
    private String stem;
    private String answer;

    public ExamOrientedInfoBean(String id, String paperId, String moduleId, String moduleName, String questionId, String questionTypeId, String orderNum, String answerType, String stem, String answer) {
        this.id = id;
        this.paperId = paperId;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.questionId = questionId;
        this.questionTypeId = questionTypeId;
        this.orderNum = orderNum;
        this.answerType = answerType;
        this.stem = stem;
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTypeId() {
        return questionTypeId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getStem() {
        return stem;
    }

    public String getAnswer() {
        return answer;
    }
}
