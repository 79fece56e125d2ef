/*
 * Holds one question's result in the answer JSON. Identifiers, type codes, score, duration and
 * flags are all kept as strings, alongside per-sub-question details and the user's chosen answers.
 * ResponseCallback uses Gson with a TypeToken to restore a list of these from a cached
 * "answerJson" string. It then puts the parsed list back into the upload map in place of that
 * string. Gson fills the fields by name, so renaming a field changes its JSON key.
 */
package com.tt.education.pad.activity.examoriented;

import java.util.List;

public class ExamAnswerJsonBean {

    private String questionId;//题目id
    private String questionType;//题目类型
    private String answerType;//答案类型
    /**
     * Score, duration and both flags are strings, so callers must parse them. For example, "2.5"
     * becomes a number only through Float.parseFloat.
     */
    private String score;//最终得分
    private String duration;//答题时长
    private String isWrong;//是否错题
    private String isAnsweredAll;//是否全部答完
    private List<ExamAnswerDetailBean> answerDetail;//答案详情

    /**
     * Flat list of ExamMyAnswerBean, while listMyAnswerList nests them one level deeper. Either
     * stays null when its key is absent from the JSON.
     */
    private List<ExamMyAnswerBean> myAnswerList;
    private List<List<ExamMyAnswerBean>> listMyAnswerList;

    /**
     * The lists print through their own toString, so nested beans appear in full.
     */
    @Override
    public String toString() {
        return "ExamAnswerJsonBean{" +
                "questionId='" + questionId + '\'' +
                ", questionType='" + questionType + '\'' +
                ", answerType='" + answerType + '\'' +
                ", score='" + score + '\'' +
                ", duration='" + duration + '\'' +
                ", isWrong='" + isWrong + '\'' +
                ", isAnsweredAll='" + isAnsweredAll + '\'' +
                ", answerDetail=" + answerDetail +
                ", myAnswerList=" + myAnswerList +
                ", listMyAnswerList=" + listMyAnswerList +
                '}';
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIsWrong() {
        return isWrong;
    }

    public void setIsWrong(String isWrong) {
        this.isWrong = isWrong;
    }

    public String getIsAnsweredAll() {
        return isAnsweredAll;
    }

    public void setIsAnsweredAll(String isAnsweredAll) {
        this.isAnsweredAll = isAnsweredAll;
    }

    public List<ExamAnswerDetailBean> getAnswerDetail() {
        return answerDetail;
    }

    public void setAnswerDetail(List<ExamAnswerDetailBean> answerDetail) {
        this.answerDetail = answerDetail;
    }

    public List<ExamMyAnswerBean> getMyAnswerList() {
        return myAnswerList;
    }

    public void setMyAnswerList(List<ExamMyAnswerBean> myAnswerList) {
        this.myAnswerList = myAnswerList;
    }

    public List<List<ExamMyAnswerBean>> getListMyAnswerList() {
        return listMyAnswerList;
    }

    public void setListMyAnswerList(List<List<ExamMyAnswerBean>> listMyAnswerList) {
        this.listMyAnswerList = listMyAnswerList;
    }

    /**
     * Stores every argument as given, lists included, with no copies or null checks, so the caller
     * keeps sharing the lists.
     */
    public ExamAnswerJsonBean(String questionId, String questionType, String answerType, String score, String duration, String isWrong, String isAnsweredAll, List<ExamAnswerDetailBean> answerDetail, List<ExamMyAnswerBean> myAnswerList, List<List<ExamMyAnswerBean>> listMyAnswerList) {
        this.questionId = questionId;
        this.questionType = questionType;
        this.answerType = answerType;
        this.score = score;
        this.duration = duration;
        this.isWrong = isWrong;
        this.isAnsweredAll = isAnsweredAll;
        this.answerDetail = answerDetail;
        this.myAnswerList = myAnswerList;
        this.listMyAnswerList = listMyAnswerList;
    }
}
