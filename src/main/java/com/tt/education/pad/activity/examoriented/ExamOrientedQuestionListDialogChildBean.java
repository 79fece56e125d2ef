/*
 * Carries one child item of a module in the question-list dialog: a question id, its order number
 * and a completion flag, all kept as strings exactly as passed to the constructor or the setters.
 */
package com.tt.education.pad.activity.examoriented;

public class ExamOrientedQuestionListDialogChildBean {
    private String questionId;
    private String orderNum;
    /**
     * The completion flag is a String, not a boolean, so any check must compare its text.
     */
    private String isComplete;

    @Override
    public String toString() {
        return "ExamOrientedQuestionListDialogChildBean{" +
                "questionId='" + questionId + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", isComplete='" + isComplete + '\'' +
                '}';
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(String isComplete) {
        this.isComplete = isComplete;
    }

    public ExamOrientedQuestionListDialogChildBean(String questionId, String orderNum, String isComplete) {
        this.questionId = questionId;
        this.orderNum = orderNum;
        this.isComplete = isComplete;
    }
}
