/*
 * A serializable holder for one practice entry, carrying fifteen String values and one nested
 * Schedule object. Nothing here parses, checks or derives a value: the all-argument constructor or
 * the setters store what they are given, and the getters hand it back. The only constructor takes
 * all sixteen values, so there is no empty-bean path. Schedule is a non-static inner class, so
 * each Schedule instance is tied to an enclosing PracticeListBean. toString prints every field and
 * calls Schedule.toString for the nested part.
 */
package com.tt.education.pad.javabean;

import java.io.Serializable;

/**
 * full praist list bean class.
 */
public class PracticeListBean implements Serializable {

    private String id;
    private String type;
    /**
     * A single String rather than a collection; nothing in this class splits or validates it, so
     * splitting it into separate ids is left to the code that reads it.
     */
    private String studentIds;
    /**
     * Holds a reference to a Schedule, not a copy, so changes made to that Schedule after it is
     * stored show through this bean as well.
     */
    private Schedule schedule;
    private String beginTime;
    private String endTime;
    /**
     * Kept as text, so comparing two scores needs parsing first: with String.compareTo, "9" ranks
     * above "10" because '9' is greater than '1'.
     */
    private String highestScore;
    private String answerTime;
    /**
     * Same textual storage as highestScore: Integer.parseInt on this value throws
     * NumberFormatException if it is null or not a number.
     */
    private String completionNumber;    // 完成人数
    private String unwork;
    private String scheduleId;
    private String safaRecordId;
    private String classAge;
    private String classProperty;
    private String classGroupId;    // 班级ID
    private String toTime;

    @Override
    public String toString() {
        // A null field prints as the four letters null between quotes, for example id='null',
        // which looks the same as a stored string "null". schedule is printed without quotes, as
        // its own toString output or as null.
        return "PracticeListBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", studentIds='" + studentIds + '\'' +
                ", schedule=" + schedule +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", highestScore='" + highestScore + '\'' +
                ", answerTime='" + answerTime + '\'' +
                ", completionNumber='" + completionNumber + '\'' +
                ", unwork='" + unwork + '\'' +
                ", scheduleId='" + scheduleId + '\'' +
                ", safaRecordId='" + safaRecordId + '\'' +
                ", classAge='" + classAge + '\'' +
                ", classProperty='" + classProperty + '\'' +
                ", classGroupId='" + classGroupId + '\'' +
                ", toTime='" + toTime + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStudentIds() {
        return studentIds;
    }

    public void setStudentIds(String studentIds) {
        this.studentIds = studentIds;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * The reference is stored as given, and null is accepted, in which case toString shows
     * schedule=null.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(String highestScore) {
        this.highestScore = highestScore;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getCompletionNumber() {
        return completionNumber;
    }

    public void setCompletionNumber(String completionNumber) {
        this.completionNumber = completionNumber;
    }

    public String getUnwork() {
        return unwork;
    }

    public void setUnwork(String unwork) {
        this.unwork = unwork;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getSafaRecordId() {
        return safaRecordId;
    }

    public void setSafaRecordId(String safaRecordId) {
        this.safaRecordId = safaRecordId;
    }

    public String getClassAge() {
        return classAge;
    }

    public void setClassAge(String classAge) {
        this.classAge = classAge;
    }

    public String getClassProperty() {
        return classProperty;
    }

    public void setClassProperty(String classProperty) {
        this.classProperty = classProperty;
    }

    public String getClassGroupId() {
        return classGroupId;
    }

    public void setClassGroupId(String classGroupId) {
        this.classGroupId = classGroupId;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    /**
     * Each argument is assigned unchanged, with no null or format checks. Fifteen of the
     * parameters are Strings, so passing two of them in the wrong order still compiles. For
     * example, swapping beginTime and endTime silently stores each value in the other field.
     */
    public PracticeListBean(String id, String type, String studentIds, Schedule schedule, String beginTime, String endTime, String highestScore, String answerTime, String completionNumber, String unwork, String scheduleId, String safaRecordId, String classAge, String classProperty, String classGroupId, String toTime) {
        this.id = id;
        this.type = type;
        this.studentIds = studentIds;
        this.schedule = schedule;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.highestScore = highestScore;
        this.answerTime = answerTime;
        this.completionNumber = completionNumber;
        this.unwork = unwork;
        this.scheduleId = scheduleId;
        this.safaRecordId = safaRecordId;
        this.classAge = classAge;
        this.classProperty = classProperty;
        this.classGroupId = classGroupId;
        this.toTime = toTime;
    }

    /**
     * Because the class is inner rather than static, a Schedule can only be created through an
     * existing outer bean, as outer.new Schedule(...). It keeps a hidden reference to that bean,
     * so serializing a Schedule also serializes the enclosing PracticeListBean.
     */
    public class Schedule implements Serializable {
        private String id;
        private String name;
        private String prepareIds;
        private String reviewIds;
        private String homeworkIds;

        @Override
        public String toString() {
            return "Schedule{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", prepareIds='" + prepareIds + '\'' +
                    ", reviewIds='" + reviewIds + '\'' +
                    ", homeworkIds='" + homeworkIds + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrepareIds() {
            return prepareIds;
        }

        public void setPrepareIds(String prepareIds) {
            this.prepareIds = prepareIds;
        }

        public String getReviewIds() {
            return reviewIds;
        }

        public void setReviewIds(String reviewIds) {
            this.reviewIds = reviewIds;
        }

        public String getHomeworkIds() {
            return homeworkIds;
        }

        public void setHomeworkIds(String homeworkIds) {
            this.homeworkIds = homeworkIds;
        }

        /**
         * Stores the five Strings as given. There is no no-argument constructor, so a Schedule
         * always needs all five values and an enclosing PracticeListBean instance.
         */
        public Schedule(String id, String name, String prepareIds, String reviewIds, String homeworkIds) {
            this.id = id;
            this.name = name;
            this.prepareIds = prepareIds;
            this.reviewIds = reviewIds;
            this.homeworkIds = homeworkIds;
        }
    }
}
