/*
 * Holds fourteen String values for one entry. These are course plan, paper, class, schedule,
 * grade, textbook and student identifiers, plus a paper name and score, a class date, a diff
 * value, a test course status and a cacheContext string. There is no behaviour beyond storing and
 * returning them: paperScore and classDate are not parsed, and cacheContext is kept as an opaque
 * string. The single constructor requires every field, and setters change them one at a time
 * afterward.
 */
package com.tt.education.pad.javabean;

public class ExamTestQuestionsListBean {
    private String coursePlanId;
    private String paperId;
    private String wholePaperName;
    /**
     * paperScore is text, so sums or comparisons need parsing first. For example, "100" compared
     * as a string sorts before "90".
     */
    private String paperScore;
    private String classId;
    private String className;
    private String classDate;
    /**
     * diff is kept as given; nothing here limits it to any set of values.
     */
    private String diff;
    private String testCourseStatus;
    private String scheduleId;
    private String gradeId;
    private String textbookId;
    /**
     * cacheContext is stored as one String with no parsing, so any structure inside it is handled
     * by whoever writes and reads it.
     */
    private String cacheContext;
    private String studentId;

    /**
     * Prints all fourteen fields quoted in declaration order; a null field shows as, e.g.,
     * paperId='null'.
     */
    @Override
    public String toString() {
        return "ExamTestQuestionsListBean{" +
                "coursePlanId='" + coursePlanId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", wholePaperName='" + wholePaperName + '\'' +
                ", paperScore='" + paperScore + '\'' +
                ", classId='" + classId + '\'' +
                ", className='" + className + '\'' +
                ", classDate='" + classDate + '\'' +
                ", diff='" + diff + '\'' +
                ", testCourseStatus='" + testCourseStatus + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", gradeId='" + gradeId + '\'' +
                ", textbookId='" + textbookId + '\'' +
                ", cacheContext='" + cacheContext + '\'' +
                ", studentId='" + studentId + '\'' +
                '}';
    }

    public String getCoursePlanId() {
        return coursePlanId;
    }

    public void setCoursePlanId(String coursePlanId) {
        this.coursePlanId = coursePlanId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getWholePaperName() {
        return wholePaperName;
    }

    public void setWholePaperName(String wholePaperName) {
        this.wholePaperName = wholePaperName;
    }

    public String getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(String paperScore) {
        this.paperScore = paperScore;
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

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public String getDiff() {
        return diff;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getTestCourseStatus() {
        return testCourseStatus;
    }

    public void setTestCourseStatus(String testCourseStatus) {
        this.testCourseStatus = testCourseStatus;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public String getCacheContext() {
        return cacheContext;
    }

    public void setCacheContext(String cacheContext) {
        this.cacheContext = cacheContext;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * All fourteen parameters are Strings, so arguments given in the wrong order, such as classId
     * and className swapped, compile and are stored without complaint. Follow the declaration
     * order exactly. Nothing is trimmed or checked, so empty strings and nulls are kept as passed.
     */
    public ExamTestQuestionsListBean(String coursePlanId, String paperId, String wholePaperName, String paperScore, String classId, String className, String classDate, String diff, String testCourseStatus, String scheduleId, String gradeId, String textbookId, String cacheContext, String studentId) {
        this.coursePlanId = coursePlanId;
        this.paperId = paperId;
        this.wholePaperName = wholePaperName;
        this.paperScore = paperScore;
        this.classId = classId;
        this.className = className;
        this.classDate = classDate;
        this.diff = diff;
        this.testCourseStatus = testCourseStatus;
        this.scheduleId = scheduleId;
        this.gradeId = gradeId;
        this.textbookId = textbookId;
        this.cacheContext = cacheContext;
        this.studentId = studentId;
    }
}
