/*
 * A mutable pair of answer type and answer content. It can be built empty and filled by setters,
 * or built complete in one constructor call.
 */
package com.tt.education.pad.javabean;

/** One answer of a previewed question: its type and its content. */
public class TaskAnnouncementPreviewAnswerBean {
    private String answerType;
    private String answerContent;

    public TaskAnnouncementPreviewAnswerBean() {
    }

    public TaskAnnouncementPreviewAnswerBean(String answerType, String answerContent) {
        this.answerType = answerType;
        this.answerContent = answerContent;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    @Override
    public String toString() {
        // Concatenation prints a missing field as null. For example, an empty instance reads
        // TaskAnnouncementPreviewAnswerBean{answerType=null, answerContent=null}.
        return "TaskAnnouncementPreviewAnswerBean{" + "answerType=" + answerType + ", answerContent=" + answerContent + "}";
    }
}
