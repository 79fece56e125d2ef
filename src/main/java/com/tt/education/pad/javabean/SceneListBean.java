/*
 * A serializable holder for one scene-list entry: nineteen String values plus a nested Schedule,
 * all stored and returned without any parsing or checks. The entry can be built empty and filled
 * through setters, or built in one step with the twenty-argument constructor. The nested Schedule
 * is a separate inner class from PracticeListBean.Schedule, with a different set of fields. Both
 * classes are named Schedule, so code that imports one or the other must pick the right outer
 * class. toString prints every field, including the nested Schedule's own toString.
 */
package com.tt.education.pad.javabean;

import java.io.Serializable;

/**
 * 场景内容列表 bean 类
 */
public class SceneListBean implements Serializable {

    private String answerTime;
    private String beginTime;
    private String classAge;
    private String classGroupId;
    private String classProperty;
    private String completionNumber;
    private String endTime;
    private String highestScore;
    private String id;
    private String releaseTime;
    private String safaRecordId;
    /**
     * Stores a reference to a SceneListBean.Schedule, not a copy. Because that class is inner, the
     * Schedule is tied to whichever SceneListBean instance created it, which need not be this one.
     */
    private Schedule schedule;
    private String scheduleId;
    /**
     * Kept as text like every other field, so any numeric use needs parsing first, and
     * Integer.parseInt throws on null or non-numeric input.
     */
    private String star;
    private String studentIds;
    /**
     * Nothing in this class reads type. attendCount and highestScore1 are stored whatever value
     * type holds, so the special meaning they have when type is 1 has to be applied by the reader.
     */
    private String type;
    private String unwork;
    private String toTime;

    private String attendCount; // 当type == 1时,代表签到人数
    /**
     * The trailing 1 keeps this separate from highestScore; the two fields are stored side by side
     * and never combined here.
     */
    private String highestScore1;   // 当type == 1时,代表平均分

    /**
     * Leaves every field null, including schedule. Until the setters run, toString shows values
     * such as id='null' and schedule=null.
     */
    public SceneListBean() {
    }

    @Override
    public String toString() {
        // A null String field prints as 'null' inside quotes, so it cannot be told apart from a
        // stored string "null". schedule is printed without quotes.
        return "SceneListBean{" +
                "answerTime='" + answerTime + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", classAge='" + classAge + '\'' +
                ", classGroupId='" + classGroupId + '\'' +
                ", classProperty='" + classProperty + '\'' +
                ", completionNumber='" + completionNumber + '\'' +
                ", endTime='" + endTime + '\'' +
                ", highestScore='" + highestScore + '\'' +
                ", id='" + id + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", safaRecordId='" + safaRecordId + '\'' +
                ", schedule=" + schedule +
                ", scheduleId='" + scheduleId + '\'' +
                ", star='" + star + '\'' +
                ", studentIds='" + studentIds + '\'' +
                ", type='" + type + '\'' +
                ", unwork='" + unwork + '\'' +
                ", toTime='" + toTime + '\'' +
                ", attendCount='" + attendCount + '\'' +
                ", highestScore1='" + highestScore1 + '\'' +
                '}';
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getClassAge() {
        return classAge;
    }

    public void setClassAge(String classAge) {
        this.classAge = classAge;
    }

    public String getClassGroupId() {
        return classGroupId;
    }

    public void setClassGroupId(String classGroupId) {
        this.classGroupId = classGroupId;
    }

    public String getClassProperty() {
        return classProperty;
    }

    public void setClassProperty(String classProperty) {
        this.classProperty = classProperty;
    }

    public String getCompletionNumber() {
        return completionNumber;
    }

    public void setCompletionNumber(String completionNumber) {
        this.completionNumber = completionNumber;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getSafaRecordId() {
        return safaRecordId;
    }

    public void setSafaRecordId(String safaRecordId) {
        this.safaRecordId = safaRecordId;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStudentIds() {
        return studentIds;
    }

    public void setStudentIds(String studentIds) {
        this.studentIds = studentIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnwork() {
        return unwork;
    }

    public void setUnwork(String unwork) {
        this.unwork = unwork;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getAttendCount() {
        return attendCount;
    }

    public void setAttendCount(String attendCount) {
        this.attendCount = attendCount;
    }

    public String getHighestScore1() {
        return highestScore1;
    }

    public void setHighestScore1(String highestScore1) {
        this.highestScore1 = highestScore1;
    }

    /**
     * Assigns each of the twenty arguments unchanged. All except schedule are Strings, so swapping
     * two of them compiles silently. For example, passing attendCount in the highestScore1
     * position stores each value in the other field.
     */
    public SceneListBean(String answerTime, String beginTime, String classAge, String classGroupId, String classProperty, String completionNumber, String endTime, String highestScore, String id, String releaseTime, String safaRecordId, Schedule schedule, String scheduleId, String star, String studentIds, String type, String unwork, String toTime, String attendCount, String highestScore1) {
        this.answerTime = answerTime;
        this.beginTime = beginTime;
        this.classAge = classAge;
        this.classGroupId = classGroupId;
        this.classProperty = classProperty;
        this.completionNumber = completionNumber;
        this.endTime = endTime;
        this.highestScore = highestScore;
        this.id = id;
        this.releaseTime = releaseTime;
        this.safaRecordId = safaRecordId;
        this.schedule = schedule;
        this.scheduleId = scheduleId;
        this.star = star;
        this.studentIds = studentIds;
        this.type = type;
        this.unwork = unwork;
        this.toTime = toTime;
        this.attendCount = attendCount;
        this.highestScore1 = highestScore1;
    }

    /**
     * An inner, non-static class with no no-argument constructor. An instance needs all eight
     * values and an enclosing SceneListBean, written as outer.new Schedule(...). Serializing it
     * also serializes that enclosing bean through its hidden reference.
     */
    public class Schedule implements Serializable {

        /**
         * Each field ending in Ids is a single String; nothing in this class splits it into
         * separate ids.
         */
        private String aWordIds;
        private String classPropertyId;
        private String id;
        private String name;
        private String selfAssemblingIds;
        private String sentenceIds;
        private String subjectIds;
        private String textIds;

        @Override
        public String toString() {
            return "Schedule{" +
                    "aWordIds='" + aWordIds + '\'' +
                    ", classPropertyId='" + classPropertyId + '\'' +
                    ", id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", selfAssemblingIds='" + selfAssemblingIds + '\'' +
                    ", sentenceIds='" + sentenceIds + '\'' +
                    ", subjectIds='" + subjectIds + '\'' +
                    ", textIds='" + textIds + '\'' +
                    '}';
        }

        /**
         * The lowercase a after get copies the field name aWordIds exactly. Tools that work out
         * property names from accessor names may depend on this spelling, so renaming the method
         * can change which field they match.
         */
        public String getaWordIds() {
            return aWordIds;
        }

        public void setaWordIds(String aWordIds) {
            this.aWordIds = aWordIds;
        }

        public String getClassPropertyId() {
            return classPropertyId;
        }

        public void setClassPropertyId(String classPropertyId) {
            this.classPropertyId = classPropertyId;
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

        public String getSelfAssemblingIds() {
            return selfAssemblingIds;
        }

        public void setSelfAssemblingIds(String selfAssemblingIds) {
            this.selfAssemblingIds = selfAssemblingIds;
        }

        public String getSentenceIds() {
            return sentenceIds;
        }

        public void setSentenceIds(String sentenceIds) {
            this.sentenceIds = sentenceIds;
        }

        public String getSubjectIds() {
            return subjectIds;
        }

        public void setSubjectIds(String subjectIds) {
            this.subjectIds = subjectIds;
        }

        public String getTextIds() {
            return textIds;
        }

        public void setTextIds(String textIds) {
            this.textIds = textIds;
        }

        /**
         * Stores all eight Strings as given, with no checks, and null is accepted for any of them.
         */
        public Schedule(String aWordIds, String classPropertyId, String id, String name, String selfAssemblingIds, String sentenceIds, String subjectIds, String textIds) {
            this.aWordIds = aWordIds;
            this.classPropertyId = classPropertyId;
            this.id = id;
            this.name = name;
            this.selfAssemblingIds = selfAssemblingIds;
            this.sentenceIds = sentenceIds;
            this.subjectIds = subjectIds;
            this.textIds = textIds;
        }
    }
}
