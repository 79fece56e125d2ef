/*
 * Carries one task record as 21 String fields, copied in by a single constructor and readable or
 * replaceable through getter and setter pairs. Besides ids, names, status and times, it keeps data
 * for resuming work: the last answered question number and cached paper detail text. Being
 * Serializable, an instance can be written out with Java serialization; every field is a String,
 * so nothing here blocks that.
 */
package com.tt.education.pad.javabean;

import java.io.Serializable;

/**
 * 首页任务的JavaBean
 */
public class MainTaskNewBean implements Serializable {


    private String paperId;	//	任务编号ID
    private String classId;	//	班级ID
    private String className;	//	班级名称
    private String studentId;	//	学生ID
    private String studentName;	//	学生姓名
    /**
     * typeId and type are stored independently; the class does not keep them in step, so a setter
     * call on one leaves the other as it was.
     */
    private String typeId;	//	任务类型Id
    private String type;	//	任务类型
    /**
     * Both status fields are free text; this class defines no set of allowed values and does not
     * check what it is given.
     */
    private String busyworkStatus;	//	任务状态
    private String answerStatus;	//	答题状态
    /**
     * Stored as a String, so a caller resuming at this question number must parse it and handle
     * null when no position was recorded.
     */
    private String lastPosition;	//	上次答题题号
    /**
     * Times are kept as text in whatever format the source supplies; no date parsing or ordering
     * happens here.
     */
    private String endTime;	//	终到时间
    private String toTime;	//	到校时间
    /**
     * score and star are separate String fields with no link between them; setting one leaves the
     * other unchanged.
     */
    private String score;	//	总分
    private String busyworkId;	//	作业ID
    private String textbookId;	//	教材ID
    private String volumeId;	//	册ID
    /**
     * questionIds is a single String; any splitting into separate ids is left to the caller.
     */
    private String questionIds;	//	题目ID
    private String scheduleName;	//	进度块名称
    /**
     * May hold a whole paper's detail data, so it can be the largest field, and it is included in
     * full in toString output.
     */
    private String cacheContext; //	缓存上次的试卷详情数据
    private String star; //	任务分数
    private String paperURL ; //	试卷URL
    /**
     * Prints all 21 fields in declaration order, each in single quotes, including the full
     * cacheContext text.
     */
    @Override
    public String toString() {
        return "MainTaskNewBean{" +
                "paperId='" + paperId + '\'' +
                ", classId='" + classId + '\'' +
                ", className='" + className + '\'' +
                ", studentId='" + studentId + '\'' +
                ", studentName='" + studentName + '\'' +
                ", typeId='" + typeId + '\'' +
                ", type='" + type + '\'' +
                ", busyworkStatus='" + busyworkStatus + '\'' +
                ", answerStatus='" + answerStatus + '\'' +
                ", lastPosition='" + lastPosition + '\'' +
                ", endTime='" + endTime + '\'' +
                ", toTime='" + toTime + '\'' +
                ", score='" + score + '\'' +
                ", busyworkId='" + busyworkId + '\'' +
                ", textbookId='" + textbookId + '\'' +
                ", volumeId='" + volumeId + '\'' +
                ", questionIds='" + questionIds + '\'' +
                ", scheduleName='" + scheduleName + '\'' +
                ", cacheContext='" + cacheContext + '\'' +
                ", star='" + star + '\'' +
                ", paperURL='" + paperURL + '\'' +
                '}';
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusyworkStatus() {
        return busyworkStatus;
    }

    public void setBusyworkStatus(String busyworkStatus) {
        this.busyworkStatus = busyworkStatus;
    }

    public String getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(String lastPosition) {
        this.lastPosition = lastPosition;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getBusyworkId() {
        return busyworkId;
    }

    public void setBusyworkId(String busyworkId) {
        this.busyworkId = busyworkId;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getCacheContext() {
        return cacheContext;
    }

    public void setCacheContext(String cacheContext) {
        this.cacheContext = cacheContext;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getPaperURL() {
        return paperURL;
    }

    public void setPaperURL(String paperURL) {
        this.paperURL = paperURL;
    }

    /**
     * The only constructor, so every instance needs all 21 values, with null allowed. All
     * parameters are Strings in field order, so a swapped argument compiles and lands in the wrong
     * field.
     */
    public MainTaskNewBean(String paperId, String classId, String className, String studentId, String studentName, String typeId, String type, String busyworkStatus, String answerStatus, String lastPosition, String endTime, String toTime, String score, String busyworkId, String textbookId, String volumeId, String questionIds, String scheduleName, String cacheContext, String star, String paperURL) {
        this.paperId = paperId;
        this.classId = classId;
        this.className = className;
        this.studentId = studentId;
        this.studentName = studentName;
        this.typeId = typeId;
        this.type = type;
        this.busyworkStatus = busyworkStatus;
        this.answerStatus = answerStatus;
        this.lastPosition = lastPosition;
        this.endTime = endTime;
        this.toTime = toTime;
        this.score = score;
        this.busyworkId = busyworkId;
        this.textbookId = textbookId;
        this.volumeId = volumeId;
        this.questionIds = questionIds;
        this.scheduleName = scheduleName;
        this.cacheContext = cacheContext;
        this.star = star;
        this.paperURL = paperURL;
    }
}
