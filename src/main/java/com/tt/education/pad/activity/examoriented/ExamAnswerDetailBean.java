/*
 * Holds one sub-question's answer detail as strings: its order number, the correct answer text and
 * the user's answer text. ExamAnswerJsonBean carries a list of these in answerDetail.
 */
package com.tt.education.pad.activity.examoriented;

public class ExamAnswerDetailBean {
    private String num;//题序
    private String questionAnswerText;//正确答案内容
    private String answerText;//用户答案内容

    @Override
    public String toString() {
        return "ExamAnswerDetailBean{" +
                "num='" + num + '\'' +
                ", questionAnswerText='" + questionAnswerText + '\'' +
                ", answerText='" + answerText + '\'' +
                '}';
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getQuestionAnswerText() {
        return questionAnswerText;
    }

    public void setQuestionAnswerText(String questionAnswerText) {
        this.questionAnswerText = questionAnswerText;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    /**
     * Copies the fields with no null checks, so any value may be null.
     */
    public ExamAnswerDetailBean(String num, String questionAnswerText, String answerText) {
        this.num = num;
        this.questionAnswerText = questionAnswerText;
        this.answerText = answerText;
    }
}
